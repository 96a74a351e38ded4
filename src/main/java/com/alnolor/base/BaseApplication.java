package com.alnolor.base;

import android.app.Application;
import android.content.SharedPreferences;

import com.alnolor.base.managers.Settings;

/**
 * Base application: shares the default preferences of Settings and the app's typefaces.
 */
public class BaseApplication extends Application {
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public BaseTypeface baseTypeface;

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.init(this);
        pref = Settings.pref;
        editor = Settings.editor;
        baseTypeface = new BaseTypeface();
    }
}

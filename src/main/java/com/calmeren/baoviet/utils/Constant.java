package com.calmeren.baoviet.utils;

import android.app.Activity;
import android.widget.Toast;

public class Constant {
    public static final String PREF_KEY_LIGHT_OR_DARK = "pref_key_light_or_dark";
    public static final String PREF_KEY_HELP2 = "pref_key_help2";
    public static final String PREF_FONT_SIZE = "pref_font_size";
    public static final String PREF_KEY_JS_VERSION = "pref_key_js_version";
    public static final String PREF_KEY_DATA_VERSION = "pref_key_data_version";

    /**
     * The config ("api tổng"): xxxxxx is replaced by the version code, and code_app is appended.
     */
    public static final String url_api = "http://api.news.example/api_tong/xxxxxx/";

    /**
     * Function name that marks an article saved for offline reading.
     */
    public static final String functionNameSave = "getSaveContent";

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

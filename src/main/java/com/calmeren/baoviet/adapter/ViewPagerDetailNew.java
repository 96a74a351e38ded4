/*
 * Pager adapter whose page count is read from the shared MainApplication's getListLienQuan list on
 * every getCount call. The pager therefore follows that list's current size without keeping a copy
 * of it.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calmeren.baoviet.activity.MainApplication;

public class ViewPagerDetailNew extends FragmentStatePagerAdapter {
    private MainApplication application;

    public ViewPagerDetailNew(FragmentManager fm, Context context) {
        super(fm);
        // The cast throws ClassCastException unless the application object is a MainApplication.
        application = (MainApplication) context.getApplicationContext();
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return application.getListLienQuan().size();
    }
}

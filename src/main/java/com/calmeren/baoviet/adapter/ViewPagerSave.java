/*
 * Pager adapter for three fixed tabs of saved content. Positions 0, 1 and 2 map to the
 * ViewPagerSaveTin, ViewPagerSaveVideo and ViewPagerSaveFacebook fragments. Each fragment is
 * created on first request and then cached by position. getColor gives each tab a color string,
 * and getPageTitle gives it a title from string resources.
 */
package com.calmeren.baoviet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calmeren.docbao.baomoi24h.R;

import java.util.HashMap;

public class ViewPagerSave extends FragmentStatePagerAdapter {
    private HashMap<Integer, Fragment> mapFragment = new HashMap<>();
    /**
     * Used only to look up the tab title strings.
     */
    private Context con;

    public ViewPagerSave(FragmentManager fm, Context con) {
        super(fm);
        this.con = con;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A position that is already cached returns the same fragment object on every call.
        if (mapFragment.containsKey(position)) {
            fragment = mapFragment.get(position);
        } else {
            // Every position other than 0 and 1 falls to the third fragment type, which matches
            // getCount returning 3.
            if (position == 0)
                fragment = com.calmeren.baoviet.fragment.ViewPagerSaveTin.newInstance();
            else if (position == 1)
                fragment = com.calmeren.baoviet.fragment.ViewPagerSaveVideo.newInstance();
            else
                fragment = com.calmeren.baoviet.fragment.ViewPagerSaveFacebook.newInstance();
            mapFragment.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public String getColor(int position) {
        String color;
        switch (position) {
            case 0:
                color = "#FF0000";
                break;
            case 1:
                color = "#483D8B";
                break;
            case 2:
                color = "#000000";
                break;
            // Out-of-range positions get the same color as position 2.
            default:
                color = "#000000";
                break;
        }
        return color;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string;
        switch (position) {
            case 0:
                string = con.getResources().getString(R.string.savescreen_tabname_tin);
                break;
            case 1:
                string = con.getResources().getString(R.string.savescreen_tabname_video);
                break;
            case 2:
                string = con.getResources().getString(R.string.savescreen_tabname_facebook);
                break;
            // Out-of-range positions get an empty title instead of a resource lookup.
            default:
                string = "";
                break;
        }
        return string;
    }
}

/*
 * Pager adapter that shows one Image fragment per string in the given list, creating a new
 * fragment on each getItem call.
 */
package com.calmeren.baoviet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calmeren.baoviet.fragment.Image;

import java.util.ArrayList;

public class ViewPagerImageFacebook extends FragmentStatePagerAdapter {
    private ArrayList<String> list = new ArrayList<>();

    public ViewPagerImageFacebook(FragmentManager fm, ArrayList<String> list) {
        super(fm);
        // A null list keeps the empty default, so getCount returns 0 instead of throwing.
        if (list != null)
            this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return Image.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }
}

/*
 * Pager adapter with one page per FacebookPageItem.Child, each page a fragment built from that
 * child's page id and its position. Fragments are cached by position in mapFragment. As a result,
 * getItem and getItemAt return the same instance for a given position for as long as the adapter
 * lives.
 */
package com.calmeren.baoviet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calmeren.baoviet.dao.FacebookPageItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewPagerHomeFacebook extends FragmentStatePagerAdapter {
    private ArrayList<FacebookPageItem.Child> facebookPageChilds = new ArrayList<>();
    /**
     * Entries are never removed, so a position keeps its first fragment even if the child list
     * changes later.
     */
    private HashMap<Integer, Fragment> mapFragment = new HashMap<>();

    public ViewPagerHomeFacebook(FragmentManager fm, ArrayList<FacebookPageItem.Child> facebookPageChilds) {
        super(fm);
        this.facebookPageChilds = facebookPageChilds;
    }

    public Fragment getItemAt(int position) {
        return getItem(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (mapFragment.containsKey(position)) {
            fragment = mapFragment.get(position);
        } else {
            fragment = com.calmeren.baoviet.fragment.ViewPagerHomeFacebook.newInstance(facebookPageChilds.get(position).getId_page(), position);
            mapFragment.put(position, fragment);
        }
        return fragment;
    }

    /**
     * Returns the same color string for every position.
     */
    public String getColor(int position) {
        return "#0098A5";
    }

    @Override
    public int getCount() {
        return facebookPageChilds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string = "";
        // Any failure, such as an out-of-range position, yields an empty title.
        try {
            string = facebookPageChilds.get(position).getName();
        } catch (Exception ignored) {
        }
        return string;
    }
}

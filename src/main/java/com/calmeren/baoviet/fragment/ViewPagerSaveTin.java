/*
 * Reads the saved articles from the application's database once, when the view is built, and shows
 * only their titles in a one-line list.
 */
package com.calmeren.baoviet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.DAONew;

import java.util.ArrayList;

/**
 * Saved news tab: the titles of the saved articles, newest first.
 */
public class ViewPagerSaveTin extends Fragment {

    public static ViewPagerSaveTin newInstance() {
        return new ViewPagerSaveTin();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<String> titles = new ArrayList<>();
        // The titles are a snapshot: articles saved or removed later appear only after the view is
        // built again, and the order is the order getListSaveTin returns.
        for (DAONew daoNew : ((MainApplication) getActivity().getApplication()).dbHelper.getListSaveTin())
            titles.add(daoNew.getTitle());
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        return listView;
    }
}

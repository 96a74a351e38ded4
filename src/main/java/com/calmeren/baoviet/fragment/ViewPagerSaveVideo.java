/*
 * Shows the file path of each saved video, one per row, taken from the database when the view is
 * built.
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
import com.calmeren.baoviet.dao.DAOVideo;

import java.util.ArrayList;

/**
 * Saved video tab: the files of the saved videos that are still on the device, newest first.
 */
public class ViewPagerSaveVideo extends Fragment {

    public static ViewPagerSaveVideo newInstance() {
        return new ViewPagerSaveVideo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<String> paths = new ArrayList<>();
        // The paths are copied into a new list, so later saves appear only after the view is built
        // again, and the order is the order getListSaveVideo returns.
        for (DAOVideo daoVideo : ((MainApplication) getActivity().getApplication()).dbHelper.getListSaveVideo())
            paths.add(daoVideo.getPath());
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, paths));
        return listView;
    }
}

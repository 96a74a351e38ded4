/*
 * A fragment whose view is a bare list, backed by the adapter class of the same simple name from
 * the adapter package, which supplies the rows.
 */
package com.calmeren.baoviet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Saved Facebook posts tab.
 */
public class ViewPagerSaveFacebook extends Fragment {

    public static ViewPagerSaveFacebook newInstance() {
        return new ViewPagerSaveFacebook();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        // The adapter is named in full because its simple name is the same as this fragment's.
        listView.setAdapter(new com.calmeren.baoviet.adapter.ViewPagerSaveFacebook(getActivity()));
        return listView;
    }
}

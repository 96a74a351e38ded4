/*
 * Lists one Facebook page's posts as plain text rows. newInstance puts the page id and position
 * into the fragment's arguments. onCreateView builds an empty adapter and list, then starts a
 * background task that fetches the page's posts with the application's HTTP client and parses them
 * with its Gson. When the task finishes, it adds one row per post to the adapter on the main
 * thread.
 */
package com.calmeren.baoviet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnolor.base.utils.Log;
import com.calmeren.baoviet.activity.MainApplication;
import com.calmeren.baoviet.dao.FacebookPostItem;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One Facebook page's tab: the list of the page's posts, by name or else message.
 */
public class ViewPagerHomeFacebook extends Fragment {
    /**
     * Assigned in onCreateView before the task starts, so onPostExecute finds it set.
     */
    private ArrayAdapter<String> adapter;

    public static ViewPagerHomeFacebook newInstance(String idPage, int position) {
        Bundle args = new Bundle();
        args.putString("id_page", idPage);
        args.putInt("position", position);
        ViewPagerHomeFacebook fragment = new ViewPagerHomeFacebook();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        // The arguments must contain id_page, so create this fragment through newInstance.
        new LoadPosts((MainApplication) getActivity().getApplication()).execute(getArguments().getString("id_page"));
        return listView;
    }

    class LoadPosts extends AsyncTask<String, Void, FacebookPostItem[]> {
        private MainApplication application;

        LoadPosts(MainApplication application) {
            this.application = application;
        }

        @Override
        protected FacebookPostItem[] doInBackground(String... idPage) {
            try {
                Request request = new Request.Builder().url("http://api.news.example/posts/" + idPage[0] + ".json").build();
                // execute blocks until the reply arrives, which is allowed here because
                // doInBackground runs off the main thread.
                Response response = application.okHttpClient.newCall(request).execute();
                // A reply that isn't successful falls through to the empty array, and so does any
                // network or parsing exception, so the list simply stays empty.
                if (response.isSuccessful())
                    return application.gson.fromJson(response.body().string(), FacebookPostItem[].class);
            } catch (Exception e) {
                Log.e("error request post facebook: " + e.getMessage());
            }
            return new FacebookPostItem[0];
        }

        @Override
        protected void onPostExecute(FacebookPostItem[] posts) {
            // A post named "Photo" shows "Photo". A post with an empty name and the message "Hi"
            // shows "Hi".
            for (FacebookPostItem post : posts)
                adapter.add(post.getName().equals("") ? post.getMessage() : post.getName());
        }
    }
}

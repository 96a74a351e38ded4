/*
 * Fragment that shows one image from a URL passed in its arguments, with a loading view shown
 * until the image arrives. newInstance stores the URL, onCreate reads it, and onCreateView
 * inflates the layout once, binds the views and starts the load. Later view creations reuse the
 * same inflated view inside a new FrameLayout.
 */
package com.calmeren.baoviet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.docbao.baomoi24h.R;

public class Image extends Fragment {

    @BindView(R.id.fragment_image_pb)
    LoadingView pb;
    @BindView(R.id.fragment_image_iv)
    ImageView iv;
    private View view;
    private String url = "";
    private FrameLayout frame;
    public Image() {
        // Required empty public constructor
    }
    /**
     * Uses the BoxBody's content as the image URL, under the same key as the String overload.
     */
    public static Image newInstance(BoxBody boxBody){
        Bundle args = new Bundle();
        args.putString("url_image",boxBody.getContent());
        Image fragment = new Image();
        fragment.setArguments(args);
        return fragment;
    }
    public static Image newInstance(String url_image){
        Bundle args = new Bundle();
        args.putString("url_image",url_image);
        Image fragment = new Image();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url_image");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is still a child of the previous frame; removing it first lets it join
        // the new frame, since a view can have only one parent.
        if(frame != null){
            frame.removeAllViews();
            frame = null;
        }
        frame = new FrameLayout(getActivity());
        // Inflation, binding and loading happen only on the first call, so later calls keep the
        // same view and already loaded image.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_image, container, false);
            ButterKnife.bind(this,view);
            initview();
        }
        frame.addView(view);
        return frame;
    }

    void initview(){
        // An empty URL skips loading, leaving the loading view unchanged.
        if(!url.equals("")) {
            Picasso.with(getActivity()).load(url).noPlaceholder().into(iv, new Callback() {
                @Override
                public void onSuccess() {
                    // Clearing the loading view's bitmap hides it once the picture shows; on error
                    // nothing changes, so the loading view stays.
                    pb.setImageBitmap(null);
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}

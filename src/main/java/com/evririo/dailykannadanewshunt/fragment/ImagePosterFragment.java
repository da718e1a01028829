/*
 * Shows one image, loaded by Glide from the URL given to the constructor; an empty URL leaves the
 * view blank.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evririo.dailykannadanewshunt.R;
import com.bumptech.glide.Glide;

public class ImagePosterFragment extends Fragment{

    public ImageView img_poster;
    String img_url = "";
    /**
     * Only instances built with this constructor carry a URL; otherwise the field keeps its empty
     * default.
     */
    public ImagePosterFragment(String img_url){
        this.img_url = img_url;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_image_poster, container, false);
        img_poster = (ImageView)rootView.findViewById(R.id.img_poster);

        Log.e("Image url from ImagePosterFragment = ",img_url);
        if(!img_url.equals("")) {
            Glide.with(getActivity()).load(img_url).into(img_poster);
        }
        return rootView;
    }
}

/*
 * Shows one news item: its headline, which comes from the given top_items, and a details string,
 * both passed to the constructor. The values live only in fields, not in an arguments Bundle. A
 * progress dialog is shown and dismissed within onCreateView.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.Progress;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.top_items;

public class VideoPosterFragment extends Fragment {

    private Progress progress;
    float flot_cr;
    float flot_ur;

    private top_items top_items;
    private String news_details;

    private String str_story;
    private String str_review;
    private String str_final;
    private String str_sub2;
    private String str_det;
    private String str_det2;

    private String str_detail;
    private String str_detail2;
    private String str_detail3;

    private String videoPosterThumbnail;
    private String posterTitle;

    /**
     * The Float arguments are unboxed into float fields, so a null value throws a
     * NullPointerException here.
     */
    public VideoPosterFragment(Float flot_cr, Float flot_ur, top_items top_items, String news_details){
        this.flot_cr = flot_cr;
        this.flot_ur = flot_ur;
        this.top_items = top_items;
        this.news_details = news_details;
    }

    private TextView txt_details_news;

    ImageView thumbnailImageView ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_poster, container, false);
        // The dialog is shown and then dismissed before the view is returned, because nothing in
        // between waits on other work.
        progress = new Progress(getActivity());
        progress.setCancelable(false);
        progress.show();

        TextView txt_hl = (TextView) view.findViewById(R.id.txt_hl);
        String str_hl =  top_items.getHl();
        txt_hl.setText(str_hl);

        txt_details_news = (TextView) view.findViewById(R.id.txt_details_news);
        txt_details_news.setText(news_details);

        if(progress.isShowing())
            progress.dismiss();
        return view;
    }
}

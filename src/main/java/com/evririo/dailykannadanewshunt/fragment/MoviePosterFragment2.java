/*
 * Renders a movie review screen from a detail_items object and its story HTML handed to the
 * constructor. It shows the headline, the rating passed in, genre, director, cast, and a duration
 * converted to hours and minutes. The HTML body is split at its bold <strong> headings into a
 * Story section and a Review section, rebuilt as simple HTML and displayed through Html.fromHtml.
 * A progress dialog is shown and dismissed within the same onCreateView call.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.Progress;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.detail_items;

import org.apache.commons.lang3.StringUtils;

public class MoviePosterFragment2 extends Fragment {

    ImageView thumbnailImageView;
    private String videoPosterThumbnail;
    private String posterTitle;
    float flot_cr;
    private String str_det, str_detail, str_detail2, str_detail3;
    private String str_story, str_det2, str_review, str_sub2;
    private TextView txt_details_news;
    private String str_final;
    private String news_details;
    private detail_items top_items;
    private Progress progress;

    /**
     * onCreateView dereferences top_items and news_details, and only the three-argument
     * constructor sets them.
     */
    public MoviePosterFragment2(){}

    /**
     * flot_cr is unboxed into the float field, so it must not be null.
     */
    public MoviePosterFragment2(Float flot_cr, detail_items top_items, String news_details) {

        this.flot_cr = flot_cr;
        this.top_items = top_items;
        this.news_details = news_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movie_poster2, container, false);

        progress = new Progress(getActivity());
        progress.setCancelable(false);
        progress.show();

        TextView txt_hl = (TextView)rootView.findViewById(R.id.txt_hl);
        String str_hl = top_items.getHl();
        txt_hl.setText(str_hl);

        RatingBar rat_bar_crit = (RatingBar)rootView.findViewById(R.id.rat_bar_crit);
        Log.e("flot_cr from MoviePosterFragment  = ",flot_cr+"");
        rat_bar_crit.setRating(flot_cr);

        TextView txt_rate_crit = (TextView)rootView.findViewById(R.id.txt_rate_crit);
        txt_rate_crit.setText(flot_cr+"");

        TextView txt_genre = (TextView)rootView.findViewById(R.id.txt_genre);
        txt_genre.setText(top_items.getGn());

        TextView txt_dir = (TextView)rootView.findViewById(R.id.txt_dir);
        txt_dir.setText(top_items.getDir());

        TextView txt_cast = (TextView)rootView.findViewById(R.id.txt_cast);
        txt_cast.setText(top_items.getCt());

        TextView txt_dur = (TextView)rootView.findViewById(R.id.txt_dur);
        // The duration text is expected to start with a minute count: "135 min" gives 135/60 = 2
        // hours and 135 - 120 = 15 minutes. If the first token is not an integer, the label stays
        // " minutes".
        String dur = top_items.getDu();
        String[] ss = dur.split(" ");
        String temp = " minutes";
        try{
            int int_dur = Integer.valueOf(ss[0]);
            int int_hour = int_dur/60;
            int int_min = int_dur - (int_hour*60);
            temp = int_hour+" hours "+int_min+" minutes";
        }
        catch (Exception e){

        }

        txt_dur.setText(temp);

        txt_details_news = (TextView)rootView.findViewById(R.id.txt_details_news);
        String str_title = "";
        // The text inside the first <strong> pair decides the layout: the body opens with the
        // story, with the review, or with some other heading followed by both.
        if(news_details.contains("<strong>")){
            str_title = StringUtils.substringBetween(news_details, "<strong>", "</strong>");
            // Story first: text before a second heading is the story and text after its closing
            // tag is the review. The second heading's own text is not shown.
            if(str_title.contains("Story")||str_title.contains("Synopsis")){
                Log.e("SubString str_title(story : ) = ", str_title);
                str_sub2 = StringUtils.substringAfter(news_details, "</strong>");
                Log.e("SubString str_sub2 = ", str_sub2);
                if(str_sub2.contains("<strong>")){

                    str_story = StringUtils.substringBefore(str_sub2, "<strong>");
                    Log.e("SubString str_story = ", str_story);
                    str_review = StringUtils.substringBetween(str_sub2, "<strong>", "</strong>");
                    Log.e("SubString str_review = ", str_review);
                    str_detail3 = StringUtils.substringAfter(str_sub2, "</strong>");
                    Log.e("SubString str_detail3 = ", str_detail3);
                    str_final = "<b>Story : </b> " + str_story + "<br/><br/><b>Review:</b> "+str_detail3;

                }
                else {
                    // With no second heading, the whole remainder is the story.
                    str_final = "<b>Story : </b><br/><br/>" + str_sub2;
                }

            }
            else if(str_title.contains("Review")){
                str_sub2 = StringUtils.substringAfter(news_details, "</strong>");
                Log.e("SubString str_sub2 = ", str_sub2);
                    str_final =  "<b>Review : </b><br/><br/>" + str_sub2;
            }
            else {

                Log.e("SubString str_title = ", str_title);
                str_sub2 = StringUtils.substringAfter(news_details, "</strong>");
                Log.e("SubString str_sub2 = ", str_sub2);
                try {
                    str_story = StringUtils.substringBetween(str_sub2, "<strong>", "</strong>");
                    Log.e("SubString str_story = ", str_story);
                    str_det = StringUtils.substringAfter(str_sub2, "</strong>");
                    Log.e("SubString str_det = ", str_det);
                    str_detail2 = StringUtils.substringBefore(str_det, "<strong>");
                    Log.e("SubString str_detail2 = ", str_detail2);
                    str_review = StringUtils.substringBetween(str_det, "<strong>", "</strong>");
                    Log.e("SubString str_review = ", str_review);
                    String str_detail3 = StringUtils.substringAfter(str_det, "</strong>");
                    Log.e("SubString str_detail3 = ", str_detail3);

                    str_final = "<b>" + str_title + "</b>" +
                            "<br/>" + "<br/>" +
                            "<b>" + "Story : " + "</b>" + " " + str_detail2 + "<br/>" + "<br/>" +
                            "<b>" + "Review:" + "</b>" + " " + str_detail3;

                } catch (Exception e) {
                    Log.e("Inside catch block  " , "~~~~~~~~~~~~~~~");
                    str_title = StringUtils.substringBefore(news_details, "<strong>");
                    Log.e("SubString str_title = ", str_title);
                    str_final = "<b>" + str_title + "</b>" +
                            "<br/>" + "<br/>" +
                            "<b>" + "Review:" + "</b>" + " " + str_sub2;
                }
            }
        }

        else {
            // Without bold headings, the synopsis field is the story. Text after "Review:" in the
            // body, if present, becomes the review.
            str_title = top_items.getSyn();
            if(news_details.contains("Review:")) {
                String str_detail3 = StringUtils.substringAfter(news_details, "Review:");
                Log.e("SubString str_detail3 = ", str_detail3);

                str_final = "<b>Story : </b><br/>"+str_title+"<br/>"+"<br/>"+"<b>"+"Review : "+"</b>"+"<br/>"+str_detail3;
            }
            else {
                str_final = "<b>Story : </b><br/>"+str_title;

            }
        }

        // Html.fromHtml turns the <b> and <br/> markup built above, together with any tags left in
        // the feed text, into styled text.
        txt_details_news.setText(Html.fromHtml(str_final));
        if(progress.isShowing()){
            progress.dismiss();
        }

        return rootView;
    }


}

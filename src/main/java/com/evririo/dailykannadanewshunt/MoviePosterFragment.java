/*
 * Builds a movie review page from a detail_items record and a news_details text: headline, critic
 * rating shown both as stars and as a number, genre, director, cast, a duration in hours and
 * minutes, and a story and review body. onCreateView reads fields that are set only by the
 * four-argument constructor. A Progress dialog is shown and dismissed within the same call, around
 * the formatting. The body is assembled as small HTML using <b> and <br/> and rendered through
 * Html.fromHtml.
 */
package com.evririo.dailykannadanewshunt;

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

import com.evririo.dailykannadanewshunt.dataclass.detail_items;

import org.apache.commons.lang3.StringUtils;

public class MoviePosterFragment  extends Fragment {

	private String videoPosterThumbnail;
	private String posterTitle;
	ImageView thumbnailImageView;
	private TextView txt_details_news;
	private String str_det,str_det2,str_sub2,str_detail,str_story,str_detail2,str_review,str_detail3,str_final;
	float flot_cr,flot_ur;
	private Progress progress;
	private detail_items top_items;
	private String news_details;

	public MoviePosterFragment()
	{
	}

	/**
	 * Both Floats are unboxed on assignment, so neither may be null.
	 */
	public MoviePosterFragment(Float flot_cr, Float flot_ur,
			detail_items top_items, String news_details) {
		this.flot_cr=flot_cr;
		this.flot_ur=flot_ur;
		this.top_items=top_items;
		this.news_details=news_details;

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		final View view =  inflater.inflate(R.layout.fragment_movie_poster,container, false);

		progress = new Progress(getActivity());
		progress.setCancelable(false);
		progress.show();

		TextView txt_hl=(TextView)view.findViewById(R.id.txt_hl);

		String str_hl=top_items.getHl();
		txt_hl.setText(str_hl);

		RatingBar rat_bar_crit=(RatingBar)view.findViewById(R.id.rat_bar_crit);
		Log.e("flot_cr from MoviePosterFragment  = ",flot_cr+"");


		// The same critic value feeds both the stars and the text; for example, 3.5 shows three
		// and a half stars and "3.5".
		rat_bar_crit.setRating(flot_cr);

		TextView txt_rate_crit=(TextView)view.findViewById(R.id.txt_rate_crit);
		txt_rate_crit.setText(flot_cr+"");


		TextView txt_genre=(TextView)view.findViewById(R.id.txt_genre);
		txt_genre.setText(top_items.getGn());

		TextView txt_dir=(TextView)view.findViewById(R.id.txt_dir);
		txt_dir.setText(top_items.getDir());

		TextView txt_cast=(TextView)view.findViewById(R.id.txt_cast);
		txt_cast.setText(top_items.getCt());

		TextView txt_dur=(TextView)view.findViewById(R.id.txt_dur);
		int int_dur;
		int int_hour;
		int int_min;
		String dur=top_items.getDu();

		// The first space-separated token is read as minutes. "135 min" gives 135/60 = 2 hours and
		// 135 - 120 = 15 minutes, so "2 hours 15 minutes". A non-numeric token leaves " minutes".
		String[] ss=dur.split(" ");
		dur=" minutes";

		try {

			 int_dur=Integer.valueOf(ss[0]);
			 int_hour=int_dur/60;
			 int_min=int_dur-(int_hour*60);
			 dur=int_hour+" hours "+int_min+" minutes";
		}catch (Exception e)
		{
			// keep the default text when the duration is not a number
		}


		txt_dur.setText(dur);

		txt_details_news=(TextView)view.findViewById(R.id.txt_details_news);

		String str_title,str_title1;

		// The text of the first <strong> pair is read as a heading. For Story or Synopsis, text up
		// to the next <strong> is the story and text after its closing tag is the review. For
		// Review, everything after it is the review. Anything else is a title, followed by story
		// and review headings. An unclosed <strong> is no pair, and the text is read as plain.
		if(news_details.contains("<strong>") && news_details.contains("</strong>")) {
			str_title = StringUtils.substringBetween(news_details, "<strong>", "</strong>");

			if (str_title.contains("Story") || str_title.contains("Synopsis")) {
				Log.e("SubString str_title(story : ) = ", str_title);
				str_sub2 = StringUtils.substringAfter(news_details, "</strong>");
				Log.e("SubString str_sub2 = ", str_sub2);

				if (str_sub2.contains("<strong>")){
				str_story = StringUtils.substringBefore(str_sub2, "<strong>");
				Log.e("SubString str_story = ", str_story);

				str_review = StringUtils.substringBetween(str_sub2, "<strong>", "</strong>");
				Log.e("SubString str_review = ", str_review);

				str_detail3 = StringUtils.substringAfter(str_sub2, "</strong>");
				Log.e("SubString str_detail3 = ", str_detail3);

				 // For example, "<strong>Story</strong> A boy <strong>Verdict</strong> Good" gives
				 // the story " A boy " and the review " Good". The second heading's own text is
				 // dropped and replaced by "Review:".
				 str_final = "<b>" + "Story : " + "</b> " + str_story + "<br/><br/><b>"
						+ "Review:" + "</b> " + str_detail3;
				}
				else
				{

					 str_final="<b>"+ "Story : " +"</b><br/><br/>"+ str_sub2;

				}
							} else {
							if (str_title.contains("Review")) {

								str_sub2 = StringUtils.substringAfter(news_details, "</strong>");
								Log.e("SubString str_sub2 = ", str_sub2);

								 str_final = "<b>" + "Review : " + "</b><br/><br/>" + str_sub2;
							} else {
								Log.e("SubString str_title = ", str_title);

								str_sub2 = StringUtils.substringAfter(news_details, "</strong>");
								Log.e("SubString str_sub2 = ", str_sub2);

								// If any step here throws, the catch uses the text before the
								// first <strong> as the title and all of str_sub2 as the review.
								try {
									str_story = StringUtils.substringBetween(str_sub2, "<strong>", "</strong>");
									Log.e("SubString str_story = ", str_story);

									str_det = StringUtils.substringAfter(str_sub2, "</strong>");
									Log.e("SubString str_det = ", str_det);

									str_detail2=StringUtils.substringBefore(str_det, "<strong>");
									Log.e("SubString str_detail2 = ", str_detail2);

									str_review = StringUtils.substringBetween(str_det, "<strong>", "</strong>");
									Log.e("SubString str_review = ", str_review);

									String str_detail3 = StringUtils.substringAfter(str_det, "</strong>");
									Log.e("SubString str_detail3 = ", str_detail3);

								 // The first heading is kept as a bold title; the story is the
								 // text between the second and third pairs, and the review is the
								 // text after the third pair.
								 str_final = "<b>" +str_title+"</b>"+"<br/>"+"<br/>"+"<b>"+ "Story : " +"</b>"+" "+str_detail2+"<br/>"+"<br/>"+"<b>"+ "Review:" +"</b>"+" "+str_detail3;

								} catch (Exception e) {
									Log.e("Inside catch block  ", "~~~~~~~~~~~~~~~");

									str_title1 = StringUtils.substringBefore(news_details, "<strong>");
									Log.e("SubString str_title = ", str_title1);

								 str_final = "<b>" +str_title1+"</b>"+"<br/>"+"<br/>"+"<b>"+ "Review:" +"</b>"+" "+str_sub2;

								}

							}
						}

		}else{

			// Without a strong pair, the story comes from the record's synopsis, and only text
			// after "Review:" in news_details becomes the review.
			str_title=top_items.getSyn();

			if(news_details.contains("Review:")){

				String str_detail3=StringUtils.substringAfter(news_details, "Review:");
				Log.e("SubString str_detail3 = ",str_detail3);

			str_final="<b>"+"Story : "+"</b><br/>"+ str_title+"<br/>"+"<br/>"+"<b>"+"Review : "+"</b>"+"<br/>"+str_detail3;

			}else{
			str_final="<b>"+"Story : "+"</b><br/>"+ str_title;

			}

		}

	// Html.fromHtml turns the <b> and <br/> tags built above into bold text and line breaks.
	txt_details_news.setText(Html.fromHtml(str_final));

		if(progress.isShowing())
			progress.dismiss();

		return view;
	}

}

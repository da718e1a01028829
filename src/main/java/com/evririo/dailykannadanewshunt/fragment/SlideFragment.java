/*
 * Shows one page of a photo slideshow. create stores the page index in the arguments. onCreate
 * reads the photo list that DataHolder already holds, so it must be loaded before any page is
 * created. onCreateView builds the photo address from the page's id and loads it with Glide. It
 * also shows a "< n / total >" counter and renders the HTML caption.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.DataHolder;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.Photo_items;
import com.bumptech.glide.Glide;

public final class SlideFragment extends Fragment {
	public static final String ARG_PAGE = "ARG_PAGE";
	private int mPageposition;
	private Context mcontext;
	int page_count;

	private Photo_items photo_items;

	private String image_id;

	public static SlideFragment create(int pageNumber,String image_id) {
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		args.putString("image_id", image_id);
		SlideFragment fragment = new SlideFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public SlideFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPageposition = getArguments().getInt(ARG_PAGE);
		// The page count is the size of the stored list. With 8 items, page index 0 shows "< 1 / 8
		// >".
		this.photo_items = DataHolder.getTop_photo_news().getIt();
		this.page_count = DataHolder.getTop_photo_news().getIt().getItems().size();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.slidee_row, container, false);
		// With the application context, Glide ties the loads to the application rather than to
		// this fragment.
		mcontext = getActivity().getApplicationContext();

		ImageView imageView = (ImageView) view.findViewById(R.id.shiv_img_tatto);
		TextView txt_pageCount = (TextView) view.findViewById(R.id.txt_page_count);
		TextView txt_photo_cap = (TextView) view.findViewById(R.id.txt_photo_cap);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.shiv_progressBar);
		image_id = photo_items.getItems().get(mPageposition).getId();
		String img_url = null;
		// Any exception skips the remaining steps, but the view is still returned with whatever
		// was already set.
		try{
			// When the id is null or empty, img_url stays null and is passed to Glide as it is.
			if(image_id != null && !image_id.equals("")) {
				img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid="+image_id;
				Log.e("Image_url from -- Slide Fragment = ", img_url);
			}

            Glide.with(mcontext).load(img_url).into(imageView);
            int position_current = mPageposition + 1;
			txt_pageCount.setText("< "+position_current+" / "+this.page_count+" >");

            String photo_text = photo_items.getItems().get(mPageposition).getCap();
            // The caption is parsed as HTML, so its markup shows as styled text.
            txt_photo_cap.setText(Html.fromHtml(photo_text));

		}catch (Exception e){
			e.printStackTrace();
			Log.e("Exception loading image with picasso..", "@ news_fragment---"+e.getStackTrace().toString());
		}
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}

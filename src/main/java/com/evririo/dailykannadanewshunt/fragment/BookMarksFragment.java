/*
 * Shows bookmarked items in four swipeable tabs (news, photos, movie reviews, photo stories). It
 * shows either every id saved in the "MyBookmarks_News" preferences or a single item passed in as
 * an "id,type" key. onCreate picks the id string for each tab. onCreateView then fetches each
 * non-empty id string over HTTP, parses the JSON with Gson into shared fields, and sets each tab's
 * noItem flag from the result. The pager adapter reads those fields and flags whenever it builds a
 * tab's child fragment, so every fetch finishes before setAdapter runs.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evririo.dailykannadanewshunt.Progress;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.dataclass.Photo_items;
import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class BookMarksFragment extends Fragment {

	 /**
	  * Bundle key under which newInstance stores the section number that onCreate reads back.
	  */
	 private static final String ARG_SECTION_NUMBER = "section_number";
	 /**
	  * Current page index, first taken from the arguments in onCreate and then overwritten by
	  * DetailOnPageChangeListener on each page change.
	  */
	 private int positionn = 0;

	/**
	 * Only sectionNumber goes into the arguments; context and key go into static fields, so they
	 * are shared by all instances and the last call wins. An empty key means show all saved
	 * bookmarks.
	 */
	public static BookMarksFragment newInstance(int sectionNumber,Context context,String keey) {
		BookMarksFragment fragment = new BookMarksFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		mcontext= context;
		key = keey;
		fragment.setArguments(args);
		return fragment;
	}

	private ViewPager vpPager;
	/**
	 * Used for preferences, the progress dialog and the child fragments; it is set only by
	 * newInstance, so newInstance must run before onCreate.
	 */
	static Context mcontext;
	/**
	 * Comma-joined ids sent as the ids query parameter for each tab; an empty string marks that
	 * tab as having nothing to fetch.
	 */
	private String item_ids_news,item_ids_photos,item_ids_movieReviews,item_ids_photoStories;
	private List<detail_items> news_items,movieReview_items;
	private Photo_items photoStory_items,photo_items;
	public static final String MyBookmarks_News = "MyBookmarks_News";
	private static String key = "";
	/**
	 * True when a tab has no ids or its fetch left the items null; passed to the child fragment so
	 * it shows its no-items text.
	 */
	private Boolean noItemNews = false,noItemPhotos = false,noItemMovieReviews = false,noItemPhotoStories = false;
	/**
	 * Category taken from the key's second part; it stays "" when all bookmarks are shown, and
	 * onCreateView uses it to pick the opening tab.
	 */
	private String type = "";
	private BookmarksCallbacks bookmarksCallbacks;
	SharedPreferences sharedPrefs;
	private Progress progress;

	/**
	 * Implemented by the hosting activity, as checked in onAttach, and passed to every child
	 * fragment so item taps reach the activity.
	 */
	public interface BookmarksCallbacks {
		public void BookmarksItemSelected(int type, String id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires the arguments bundle that newInstance sets.
		positionn = getArguments().getInt(ARG_SECTION_NUMBER);

		if (key.equals("")) {
			Log.e("%%%%%%%%%--From Bookmarks Fragment", "key is blank--");
			// Mode 0 is Context.MODE_PRIVATE.
			sharedPrefs = mcontext.getSharedPreferences(
					MyBookmarks_News, 0);

			// A missing key reads as "", which later marks that tab empty.
			item_ids_news = sharedPrefs.getString("item_ids_news", "");
			item_ids_photos = sharedPrefs.getString("item_ids_photos", "");
			item_ids_movieReviews = sharedPrefs.getString("item_ids_movieReviews", "");
			item_ids_photoStories = sharedPrefs.getString("item_ids_photoStories", "");

		}
		else {
			Log.e("%%%%%%%%%--From Bookmarks Fragment", "key is not blank-- key = " + key);
			// key holds "id,type" of a single item to show
			String []split_array = key.split(",");

			String id = split_array[0];
			type = split_array[1];

			Log.e("%%%%%%%","id from Bookmars Fragment = "+id);
			Log.e("%%%%%%%","id from Bookmars Fragment = "+type);
			sharedPrefs = mcontext.getSharedPreferences(
					MyBookmarks_News, 0);

			// The matching category gets the id and the other three are set to "", so only one tab
			// is fetched.
			if (type.equals("News")){
				item_ids_news = id;
				item_ids_photos = "";
				item_ids_movieReviews = "";
				item_ids_photoStories = "";
			}
			else if(type.equals("Photo")){
				item_ids_news = "";
				item_ids_photos = id;
				item_ids_movieReviews = "";
				item_ids_photoStories = "";
			}
			else if(type.equals("MovieReviews")){
				item_ids_news = "";
				item_ids_photos = "";
				item_ids_movieReviews = id;
				item_ids_photoStories = "";
			}
			else if(type.equals("PhotoStory")){
				item_ids_news = "";
				item_ids_photos = "";
				item_ids_movieReviews = "";
				item_ids_photoStories = id;
			}

		}
		Log.e("@@@@@@@@@@@@","item_ids_news = " + item_ids_news);
		Log.e("@@@@@@@@@@@@","item_ids_photos = " + item_ids_photos);
		Log.e("@@@@@@@@@@@@","item_ids_movieReviews = " + item_ids_movieReviews);
		Log.e("@@@@@@@@@@@@","item_ids_photoStories = " + item_ids_photoStories);

	}

	LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
	    Bundle savedInstanceState) {

		// Inflate the layout for this fragment
	    View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);

		// Shown while the four fetches below run on this call, and dismissed before the adapter is
		// set.
		progress = new Progress(mcontext);
		progress.setCancelable(false);
		progress.show();
		
		
		TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
		// Tab order must match the adapter's positions 0 to 3 and the page indices chosen after
		// setAdapter.
		tabLayout.addTab(tabLayout.newTab().setText("NEWS"));
		tabLayout.addTab(tabLayout.newTab().setText("PHOTOS"));
		tabLayout.addTab(tabLayout.newTab().setText("MOVIE REVIEWS"));
		tabLayout.addTab(tabLayout.newTab().setText("PHOTO STORIES"));
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		vpPager = (ViewPager) view.findViewById(R.id.vpPager);

		// Two listeners: the first moves the tab indicator when pages are swiped, and the second
		// records the new page in positionn.
		vpPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		vpPager.setOnPageChangeListener(new DetailOnPageChangeListener());

		// Tapping a tab turns the pager to the page with the same index.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				Log.e("@@@@@@@@@@@@  tabSelection","current tab = " + tab.getPosition());
				vpPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// Created before the fetches because the getData methods belong to the adapter; they fill
		// the outer fields that getItem reads later.
		ViewPagerAdapter2 vpAdapter = new ViewPagerAdapter2(getChildFragmentManager());

		if (item_ids_news.equals("")){
			noItemNews = true;
			Log.e("@@@@@@@@@@@@","No Bookmarks News...");
		}
		// Each fetch finishes before the next line runs, so the flag is recomputed afterwards. For
		// example, ids "1,2" with a parse error leave news_items null, so noItemNews becomes true.
		if(!noItemNews) {
			vpAdapter.getDataNews();
			// A failed fetch shows the tab's no-items text.
			noItemNews = news_items == null;
			if (!noItemNews)
				Log.e("@@@@@@  ", "news_items size = " + news_items.size());
		}

		if (item_ids_photos.equals("")){
			noItemPhotos = true;
			Log.e("@@@@@@@@@@@@","No Bookmarks Photos...");
		}
		if(!noItemPhotos) {
			vpAdapter.getDataPhotos();
			// A failed fetch shows the tab's no-items text.
			noItemPhotos = photo_items == null;
			if (!noItemPhotos)
				Log.e("@@@@@@ News ", "photo_items size = " + photo_items.getItems().size());
		}

		if (item_ids_movieReviews.equals("")){
			noItemMovieReviews = true;
			Log.e("@@@@@@@@@@@@","No Bookmarks MovieReviews...");
		}
		if(!noItemMovieReviews) {
			vpAdapter.getDataMovieReviews();
			// A failed fetch shows the tab's no-items text.
			noItemMovieReviews = movieReview_items == null;
			if (!noItemMovieReviews)
				Log.e("@@@@@@ MovieRevies ", "movieReview_items size = " + movieReview_items.size());
		}

		if (item_ids_photoStories.equals("")){
			noItemPhotoStories = true;
			Log.e("@@@@@@@@@@@@","No Bookmarks PhotoStories...");
		}
		if(!noItemPhotoStories) {
			vpAdapter.getDataPhotoStories();
			// A failed fetch shows the tab's no-items text.
			noItemPhotoStories = photoStory_items == null;
			if (!noItemPhotoStories)
				Log.e("@@@@@@  ", "photoStory_items size = " + photoStory_items.getItems().size());
		}

		if (progress.isShowing())
			progress.dismiss();

		// Set only after all four fetches, so getItem sees the final lists and flags.
		vpPager.setAdapter(vpAdapter);

		// The pager ignores a page chosen before it has an adapter.
		if (key.equals(""))
			vpPager.setCurrentItem(0);
		else{
			// Maps the type to a page index: News 0, Photo 1, MovieReviews 2, PhotoStory 3,
			// matching the tab order.
			if (type.equals("News")){
				vpPager.setCurrentItem(0);
			}
			else if(type.equals("Photo")){
				vpPager.setCurrentItem(1);
			}
			else if(type.equals("MovieReviews")){
				vpPager.setCurrentItem(2);
			}
			else if(type.equals("PhotoStory")){
				vpPager.setCurrentItem(3);
			}
		}


	    return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement the interface, attaching fails at once with a
			// clearer message.
			bookmarksCallbacks = (BookmarksCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement BookmarksCallbacks.");
		}
	}

	/**
	 * Stores the selected page in the outer positionn, which getCurrentPage returns.
	 */
	public class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {

			positionn = position;

			Log.e("@@@@@@@@  onPageSelected", "position = " + position);
		}

		public final int getCurrentPage() {
			return positionn;
		}
	}

	/**
	 * Serves a fixed four pages. It may destroy a child fragment and later build it again, each
	 * time from the outer fields as they are then.
	 */
	private class ViewPagerAdapter2 extends FragmentStatePagerAdapter {
		public ViewPagerAdapter2(FragmentManager fm) {
			super(fm);
		}

		/**
		 * POSTs to the news feed with item_ids_news appended and decodes the body as UTF-8. It
		 * parses the body as a JSON array into news_items. Any exception is printed and leaves
		 * news_items unchanged, which is null if it was never set.
		 */
		public void getDataNews() {

			String url = "http://vijaykarnataka.indiatimes.com/feeds/appstoryshowopt.cms?feedtype=sjson&type=news&ids="+item_ids_news;
			Log.e("BookmarksFragment---url proceeded = ", url);

			HttpClient myClient;
			myClient = new DefaultHttpClient();
			HttpPost myConnection;
			myConnection = new HttpPost(url);

			try {
				HttpResponse myResponse = myClient.execute(myConnection);
				String result = EntityUtils.toString(myResponse.getEntity(),
						"UTF-8");
				Log.e("top news recieved from direct ", result + "");

				Gson jsonRequset = new Gson();

				// TypeToken captures the generic List<detail_items>, which a Class literal cannot
				// express because of type erasure.
				Type type = new TypeToken<List<detail_items>>(){}.getType();
				news_items = jsonRequset.fromJson(result, type);

			} catch (JsonSyntaxException e1) {
				e1.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

		/**
		 * Like getDataNews, but it calls the photo gallery host and parses the body as a single
		 * Photo_items object into photo_items.
		 */
		public void getDataPhotos() {

			String url = "http://photogallery.vijaykarnataka.indiatimes.com/feeds/appstoryshowopt.cms?feedtype=sjson&type=photo&ids="+item_ids_photos;
			Log.e("BookmarksFragment---url proceeded = ", url);

			HttpClient myClient;
			myClient = new DefaultHttpClient();
			HttpPost myConnection;
			myConnection = new HttpPost(url);

			try {
				HttpResponse myResponse = myClient.execute(myConnection);
				String result = EntityUtils.toString(myResponse.getEntity(),
						"UTF-8");
				Log.e("top news recieved from direct ", result + "");

				Gson jsonRequset = new Gson();


				photo_items = jsonRequset.fromJson(result, Photo_items.class);


			} catch (JsonSyntaxException e1) {
				e1.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

		/**
		 * Like getDataNews with type=movie; the result is stored in movieReview_items.
		 */
		public void getDataMovieReviews() {

			String url = "http://vijaykarnataka.indiatimes.com/feeds/appstoryshowopt.cms?feedtype=sjson&type=movie&ids="+item_ids_movieReviews;
			Log.e("BookmarksFragment---url proceeded = ", url);

			HttpClient myClient;
			myClient = new DefaultHttpClient();
			HttpPost myConnection;
			myConnection = new HttpPost(url);

			try {
				HttpResponse myResponse = myClient.execute(myConnection);
				String result = EntityUtils.toString(myResponse.getEntity(),
						"UTF-8");
				Log.e("top news recieved from direct ", result + "");

				Gson jsonRequset = new Gson();

				Type type = new TypeToken<List<detail_items>>(){}.getType();
				movieReview_items = jsonRequset.fromJson(result, type);

			} catch (JsonSyntaxException e1) {
				e1.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

		/**
		 * Uses the same host and type=photo as getDataPhotos; only the ids and the target field
		 * photoStory_items differ.
		 */
		public void getDataPhotoStories() {

			String url = "http://photogallery.vijaykarnataka.indiatimes.com/feeds/appstoryshowopt.cms?feedtype=sjson&type=photo&ids="+item_ids_photoStories;
			Log.e("BookmarksFragment---url proceeded = ", url);

			HttpClient myClient;
			myClient = new DefaultHttpClient();
			HttpPost myConnection;
			myConnection = new HttpPost(url);

			try {
				HttpResponse myResponse = myClient.execute(myConnection);
				String result = EntityUtils.toString(myResponse.getEntity(),
						"UTF-8");
				Log.e("top news recieved from direct ", result + "");

				Gson jsonRequset = new Gson();

				photoStory_items = jsonRequset.fromJson(result, Photo_items.class);


			} catch (JsonSyntaxException e1) {
				e1.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

		@Override
		public Fragment getItem(int position) {
			// Stays null for positions outside 0 to 3, which getCount keeps the pager from asking
			// for.
			Fragment fragment = null;
			switch (position) {
				case 0:

					Log.e("$$$$$$$$$$$", "page_position = " + 0);

					// Each child gets its data, flag and callbacks through its constructor rather
					// than through arguments.
					fragment = new BookmarkNewsFragment(mcontext,position,noItemNews,news_items,bookmarksCallbacks);
					break;
				case 1:

					Log.e("$$$$$$$$$$$", "page_position = " + 1);

					fragment = new BookmarkPhotosFragment(mcontext,position,noItemPhotos,photo_items,bookmarksCallbacks);
					break;
				case 2:

					Log.e("$$$$$$$$$$$", "page_position = " + 2);

					fragment = new BookmarksMovieReviewsFragment(mcontext,position,noItemMovieReviews,movieReview_items,bookmarksCallbacks);
					break;
				case 3:

					Log.e("$$$$$$$$$$$", "page_position = " + 3);

					fragment = new BookmarksPhotoStoriesFragment(mcontext,position,noItemPhotoStories,photoStory_items,bookmarksCallbacks);
					break;

			}
			return fragment;
		}

		@Override
		public int getCount() {
			// One page per tab added in onCreateView.
			return 4;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}

}

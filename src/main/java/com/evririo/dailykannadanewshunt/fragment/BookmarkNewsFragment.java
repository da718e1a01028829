/*
 * Shows one bookmark tab: the fetched news items in a vertical list, or the no-items text from the
 * same layout when the flag is set. BookMarksFragment builds it with the list, the flag and the
 * activity callbacks, and onCreateView chooses which view is visible.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter4;
import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.List;

public class BookmarkNewsFragment extends Fragment {

	private int positionn;
	private Context mcontext;
	private boolean noItemNews;
	private List<detail_items> news_items;
	private BookMarksFragment.BookmarksCallbacks bookmarksCallbacks;

	/**
	 * Values are kept only in fields, not in an arguments bundle.
	 */
	public BookmarkNewsFragment(Context context, int position, boolean noItem,List<detail_items> nItems,BookMarksFragment.BookmarksCallbacks callbacks) {
		mcontext = context;
		positionn = position;
		noItemNews = noItem;
		news_items = nItems;
		bookmarksCallbacks = callbacks;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_pager_item, container, false);

		TextView txt_no_items = (TextView)rootView.findViewById(R.id.txt_no_items);
		ObservableRecyclerView mRecyclerView = (ObservableRecyclerView) rootView.findViewById(R.id.recycler);

		// When the flag is false, news_items is non-null, because the parent sets the flag from a
		// null check after the fetch.
		if (!noItemNews){

			Log.e("@@@@@@@@@@@@","Bookmarks News..Going to setDummyData");
			mRecyclerView.setVisibility(View.VISIBLE);
			txt_no_items.setVisibility(View.GONE);

			mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			mRecyclerView.setHasFixedSize(false);

			// The adapter receives the callbacks so that tapped rows reach the activity.
			mRecyclerView.setAdapter(new SimpleHeaderRecyclerAdapter4(mcontext, news_items, mRecyclerView,bookmarksCallbacks));
		}
		else {
			mRecyclerView.setVisibility(View.GONE);
			txt_no_items.setVisibility(View.VISIBLE);
		}


		return rootView;
	}

}

/*
 * Shows the bookmarked photo items in a vertical list, or the no-items text from the same layout
 * when the flag is set. BookMarksFragment builds it with the parsed Photo_items, the flag and the
 * activity callbacks. onCreateView picks the visible view.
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
import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter5;
import com.evririo.dailykannadanewshunt.dataclass.Photo_items;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class BookmarkPhotosFragment extends Fragment {

	private int positionn;
	private Context mcontext;
	private boolean noItemPhotos;
	private Photo_items photo_items;
	private BookMarksFragment.BookmarksCallbacks bookmarksCallbacks;

	/**
	 * Values are kept only in fields, not in an arguments bundle.
	 */
	public BookmarkPhotosFragment(Context context, int position, boolean noItem, Photo_items pItems,BookMarksFragment.BookmarksCallbacks callbacks) {
		mcontext = context;
		positionn = position;
		noItemPhotos = noItem;
		photo_items = pItems;
		bookmarksCallbacks = callbacks;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_pager_item, container, false);

		TextView txt_no_items = (TextView)rootView.findViewById(R.id.txt_no_items);
		ObservableRecyclerView mRecyclerView = (ObservableRecyclerView) rootView.findViewById(R.id.recycler);

		// When the flag is false, photo_items is non-null, because the parent sets the flag from a
		// null check after the fetch.
		if (!noItemPhotos){

			Log.e("@@@@@@@@@@@@","Bookmarks Photos..Going to setDummyData");
			mRecyclerView.setVisibility(View.VISIBLE);
			txt_no_items.setVisibility(View.GONE);

			mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			mRecyclerView.setHasFixedSize(false);

			// The whole Photo_items object is passed to the adapter along with the callbacks, so
			// that taps reach the activity.
			mRecyclerView.setAdapter(new SimpleHeaderRecyclerAdapter5(mcontext, photo_items, mRecyclerView,bookmarksCallbacks));
		}
		else {
			mRecyclerView.setVisibility(View.GONE);
			txt_no_items.setVisibility(View.VISIBLE);
		}


		return rootView;
	}

}

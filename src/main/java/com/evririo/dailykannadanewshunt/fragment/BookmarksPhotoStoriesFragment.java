/*
 * Shows bookmarked photo stories in a RecyclerView, or an empty message when the caller flags that
 * there are no photos. The constructor stores the context, data, flag and callbacks. onCreateView
 * picks which of the two views is visible and, in the list case, attaches
 * SimpleHeaderRecyclerAdapter7 with the photo items and callbacks.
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
import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter7;
import com.evririo.dailykannadanewshunt.dataclass.Photo_items;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class BookmarksPhotoStoriesFragment extends Fragment {
    private int positionn;
    private  boolean noItemPhotos;
    private Photo_items photo_items;
    private BookMarksFragment.BookmarksCallbacks bookmarksCallbacks;
    private Context mcontext;
    
 
    /**
     * Data arrives only through this constructor; photo_items is kept by reference and handed
     * straight to the adapter.
     */
    public BookmarksPhotoStoriesFragment(Context context ,int position,boolean noItemPhotos,Photo_items photo_items1,BookMarksFragment.BookmarksCallbacks bookmarksCallbacks) {
        mcontext = context;
        this.positionn = position;
        this.noItemPhotos =noItemPhotos;
        this.photo_items = photo_items1; 
         this.bookmarksCallbacks = bookmarksCallbacks;
    }
     
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_pager_item, container, false);
        
    
        TextView txt_no_items = (TextView)rootView.findViewById(R.id.txt_no_items);
        ObservableRecyclerView mRecyclerView = (ObservableRecyclerView) rootView.findViewById(R.id.recycler);
      
        
		// Exactly one of the list and the message is visible; in the empty case no layout manager
		// or adapter is set, so the hidden list stays unbound.
		if (!noItemPhotos) {

			Log.e("@@@@@@@@@@@@", "Bookmarks News..Going to setDummyData");

			mRecyclerView.setVisibility(View.VISIBLE);
			txt_no_items.setVisibility(View.GONE);

			// Set RecyclerView's LayoutManager to LinearLayoutManager.
			mRecyclerView.setLayoutManager(new LinearLayoutManager(
					getActivity()));
			mRecyclerView.setHasFixedSize(false);

			// Set the adapter for the RecyclerView.
			mRecyclerView.setAdapter(new SimpleHeaderRecyclerAdapter7(mcontext,photo_items,
					mRecyclerView, bookmarksCallbacks));

		} else {
			mRecyclerView.setVisibility(View.GONE);
			txt_no_items.setVisibility(View.VISIBLE);

		}
        
        return rootView;
    
    
    }

    
}

/*
 * Nested list of bookmarked reviews shown inside BookmarksMovieReviewsFragment. newInstance puts
 * only the position into the arguments Bundle and stores the context, list, empty flag and
 * callbacks in static fields, so all instances share the last values passed. onCreate reads the
 * position back. onCreateView builds a vertical RecyclerView whose SimpleHeaderRecyclerAdapter6
 * receives the static list and the parent's selection callbacks.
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

import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter6;
import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.List;

public class BookmarksMovieReviewsFragment2 extends Fragment {
    private static String ARG_SECTION_NUMBER = "arg";
    private int positionn;
    /**
     * Static: each newInstance call overwrites it, and onCreateView of any instance reads it.
     */
    private static List<detail_items> news_items;
    private static boolean noItemNews;
    private static Context mcontext;
    private static  BookmarksMovieReviewsFragment.BookmarkssCallbacks bookmarkssCallbacks;
    /**
     * Must be used to create the fragment, since it sets both the arguments and the static fields
     * that onCreate and onCreateView read.
     */
    public static BookmarksMovieReviewsFragment2 newInstance(Context context , int positionn, boolean noItemmNews, List<detail_items> newss,BookmarksMovieReviewsFragment.BookmarkssCallbacks bookmarksCallbacks1) {
        BookmarksMovieReviewsFragment2 fragment = new BookmarksMovieReviewsFragment2();
        Bundle args = new Bundle();
        mcontext = context;
        args.putInt(ARG_SECTION_NUMBER, positionn);
        noItemNews = noItemmNews;
        news_items = newss;
        bookmarkssCallbacks=bookmarksCallbacks1;
        
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is set only for instances made through newInstance.
        positionn =  getArguments().getInt(ARG_SECTION_NUMBER); 
           }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_pager_item2, container, false);
     
        ObservableRecyclerView mRecyclerView = (ObservableRecyclerView) rootView.findViewById(R.id.recycler);

       
		Log.e("@@@@@@@@@@@@", "Bookmarks News..Going to setDummyData");

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The adapter gets the static context, list and callbacks, with both string arguments
		// empty.
		mRecyclerView.setHasFixedSize(false);

		// Set the adapter for the RecyclerView.
		mRecyclerView.setAdapter(new SimpleHeaderRecyclerAdapter6(mcontext, "",
				news_items, mRecyclerView, "",bookmarkssCallbacks));
        
        return rootView;
    
    
    }

  

}

/*
 * Fetches one section's video list in onCreate and keeps the parsed feed in the shared DataHolder
 * top-news slot. onCreateView then builds the list from that slot. Picks go to the host through
 * this class's own MovieReviewCallbacks, which onAttach takes from the activity and hands to
 * SimpleHeaderRecyclerAdapter3. onCreate always runs before onCreateView, so the dialog opened in
 * the first is closed in the second, whether the fetch succeeded or not.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evririo.dailykannadanewshunt.DataHolder;
import com.evririo.dailykannadanewshunt.Progress;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter3;
import com.evririo.dailykannadanewshunt.dataclass.Top_News_Items;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The videos list of one section, the sibling of MovieReviewsFragment. The host activity must
 * implement MovieReviewCallbacks.
 */
public class VideoViewsFragment extends Fragment {
    /**
     * Key for the position that indexes either the group list or a child section list.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private String news_name;
    private String parentGroupName;
    /**
     * This dialog is shared by onCreate, which shows it, and onCreateView, which dismisses it.
     */
    private Progress progress;
    /**
     * This is set in onAttach, which runs before onCreate, so the adapter receives it already set.
     */
    private MovieReviewCallbacks movieReviewCallbacks;

    /**
     * The values go into the arguments bundle, so they survive a recreation and are read back in
     * onCreate.
     */
    public static VideoViewsFragment newInstance(int section_num, String group_child, String news_name, String group_name) {
        VideoViewsFragment fragment = new VideoViewsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, section_num);
        args.putString("group_child", group_child);
        args.putString("news_name", news_name);
        args.putString("parentGroupName", group_name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = getArguments().getInt(ARG_SECTION_NUMBER);
        String group_child = getArguments().getString("group_child");
        news_name = getArguments().getString("news_name");
        parentGroupName = getArguments().getString("parentGroupName");

        progress = new Progress(getActivity());
        progress.setCancelable(false);
        progress.show();

        // The list URL is chosen as MovieReviewsFragment chooses it.
        String url;
        // "group" makes position an index into DataHolder.getNews(). A child indexes
        // getSections2() under "Entertainment" and getSections() otherwise. For example, child 2
        // under Entertainment reads getSections2().getItems().get(2).
        if (group_child.equals("group")) {
            url = DataHolder.getNews().getItems().get(position).getDefaulturl();
        } else {
            if (parentGroupName.equals("Entertainment"))
                url = DataHolder.getSections2().getItems().get(position).getDefaulturl();
            else
                url = DataHolder.getSections().getItems().get(position).getDefaulturl();
        }
        Log.e("VideoViewsFragment---url proceeded = ", url);
        // The slot is cleared first, so a failed fetch leaves null instead of an earlier section's
        // list. onCreateView takes that null as nothing loaded.
        DataHolder.setTop_news(null);
        try {
            // The request runs on the calling thread and returns only once the whole body is read.
            // Any network or parsing exception is caught below and leaves the slot null.
            HttpResponse response = new DefaultHttpClient().execute(new HttpPost(url));
            String responseText = EntityUtils.toString(response.getEntity(), "UTF-8");
            DataHolder.setTop_news(new Gson().fromJson(responseText, Top_News_Items.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing loaded: the screen closes.
        if (DataHolder.getTop_news() == null) {
            progress.dismiss();
            Toast.makeText(getActivity(), "Try Other Sections", Toast.LENGTH_SHORT).show();
            // The host closes after the toast, and a null view is returned because there is
            // nothing to show.
            getActivity().finish();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_movie_reviews, container, false);
        ObservableRecyclerView mRecyclerView = (ObservableRecyclerView) view.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);
        // The callbacks taken in onAttach go to the adapter, which reports picked videos through
        // them.
        mRecyclerView.setAdapter(new SimpleHeaderRecyclerAdapter3(getActivity(), news_name,
                DataHolder.getTop_news().getItems(), mRecyclerView, parentGroupName, movieReviewCallbacks));

        // onCreateView can run again after the view is destroyed, when the dialog is already gone.
        // The check skips a second dismiss.
        if (progress.isShowing())
            progress.dismiss();
        return view;
    }

    /**
     * Implemented by the host activity; SimpleHeaderRecyclerAdapter3 reports the picked video
     * through it.
     */
    public interface MovieReviewCallbacks {
        /**
         * This takes five values, two fewer than the MovieReviewsFragment callback that
         * YoutubeSampleAcctivity implements. A host handling both needs both overloads.
         */
        void MovieReviewItemSelected(int item_position, String item_id, String image_id, String news_name, String parentGroupName);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that lacks the interface fails here, at attach time, with a readable message
            // instead of later when a video is picked.
            movieReviewCallbacks = (MovieReviewCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement MovieReviewCallbacks.");
        }
    }
}

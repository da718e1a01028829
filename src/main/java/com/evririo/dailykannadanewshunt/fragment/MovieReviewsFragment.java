/*
 * Shows one news section as a scrolling list. onCreate picks the feed address from the DataHolder
 * catalogue chosen by its arguments, fetches and parses it with Gson before any view exists, and
 * stores the parsed list in DataHolder. onCreateView builds the RecyclerView, and its adapter
 * reads that stored list back, so the two callbacks share state through DataHolder rather than
 * through fields and must run in that order. The hosting activity must implement
 * MovieReviewCallbacks: onAttach casts it, and the cast value is handed to the adapter. If nothing
 * could be loaded, the activity is closed instead.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evririo.dailykannadanewshunt.DataHolder;
import com.evririo.dailykannadanewshunt.Progress;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter2;
import com.evririo.dailykannadanewshunt.dataclass.Top_News_Items;
import com.evririo.dailykannadanewshunt.dataclass.top_items;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MovieReviewsFragment extends Fragment {
    private int position;
    private String group_child;
    private String news_name;
    private String parentGroupName;

	private TextView txt_main;
	String img_url;
	private ProgressBar progressBar;
	private ImageView img_main;
	private TextView img_main2;
	String img_url2;
    String txt_hl;
    private Progress progress;

    private ObservableRecyclerView mRecyclerView;

    private int mToolbarColor;

    private int mActionBarSize;
    private int mFlexibleSpaceImageHeight;

    private View mImageView;
    private View mOverlayView;
    private View mRecyclerViewBackground;
    private TextView mTitleView;

    private static final boolean TOOLBAR_IS_STICKY = false;
    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;

    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final int NUM_OF_ITEMS = 100;

    private float mActionBarHeight;
    private MovieReviewCallbacks movieReviewCallbacks;

    public MovieReviewsFragment(){
        
    }

    /**
     * Packs the index and the three strings into the arguments Bundle, which the framework keeps
     * when it re-creates the fragment, so onCreate reads them back through getArguments().
     */
    public static MovieReviewsFragment newInstance(int section_num, String group_child,String news_name,String group_name) {
        MovieReviewsFragment fragment = new MovieReviewsFragment();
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
        // Must be a valid index into whichever catalogue list is chosen below.
        position = getArguments().getInt(ARG_SECTION_NUMBER);
        group_child = getArguments().getString("group_child");
        news_name = getArguments().getString("news_name");
        parentGroupName = getArguments().getString("parentGroupName");
        Log.e("MovieReviewsFragment---News_name = ",news_name);

        // The dialog cannot be cancelled by the user; it is dismissed either on the failure path
        // below or at the end of onCreateView.
        progress = new Progress(getActivity());
        progress.setCancelable(false);
        progress.show();

        /*
         * Making an HTTPPost request and fetching the news items and loading into view
         * */
        Log.e("MovieReviewsFragment---position = ", position + "");
        String url = "";
        // "group" selects the getNews catalogue; otherwise a parent named "Entertainment" selects
        // getSections2 and any other name selects getSections. group_child, and parentGroupName in
        // the second branch, must be non-null because equals is called on them.
        if (group_child.equals("group")) {
            url = DataHolder.getNews().getItems().get(position).getDefaulturl();
        } else {
            if(parentGroupName.equals("Entertainment"))
                url = DataHolder.getSections2().getItems().get(position).getDefaulturl();
            else
                url = DataHolder.getSections().getItems().get(position).getDefaulturl();
        }
        Log.e("MovieReviewsFragment---url proceeded = ", url);
        // Sends a POST with no body, decodes the response entity as UTF-8 and lets Gson map it
        // onto Top_News_Items.
        HttpClient myClient = new DefaultHttpClient();
        HttpPost myConnection = new HttpPost(url);
        // Stays null when the request or the parsing throws, or when Gson gets an empty body; the
        // check after the try relies on that.
        Top_News_Items result = null;
        try {
            HttpResponse response = myClient.execute(myConnection);
            String responseText = EntityUtils.toString(response.getEntity(), "UTF-8");
            Log.e("top news recieved from direct ", responseText + "");
            Gson jsonRequset = new Gson();
            result = jsonRequset.fromJson(responseText, Top_News_Items.class);
            // Stored globally so that setDummyDataWithHeader can read the same list in
            // onCreateView.
            DataHolder.setTop_news(result);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing loaded: the screen closes.
        if (result == null) {
            progress.dismiss();
            Toast.makeText(getActivity(), "Try Other Sections", Toast.LENGTH_SHORT).show();
            // Finishing closes the hosting activity, and the return keeps the code below from
            // reading items that do not exist.
            getActivity().finish();
            return;
        }

        /*
        * Final code to reterive the link of thumbnail
        */
        top_items top_items = result.getItems().get(0);
        // The first item of the feed supplies the image id, synopsis and headline.
        String img_id = top_items.getImageid();

        if (img_id != null) {
            img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + img_id;
        }
        else {
            // Without an image id, img_url becomes the text "null" rather than a null reference,
            // and the synopsis goes to img_url2. A non-null img_url means onCreateView still
            // builds the list.
            img_url = "null";
            img_url2 = top_items.getSyn();
        }

        txt_hl = top_items.getHl();
        Log.e("top news img_url=......", img_url);
        Log.e("top news txt_hl=......", txt_hl);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // img_url is still null only when onCreate took the failure path, so no view is built.
        if (img_url == null)
            return null;
        View view = inflater.inflate(R.layout.fragment_movie_reviews,container, false);
        
        mRecyclerView = (ObservableRecyclerView) view.findViewById(R.id.recycler);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);

        inflater.inflate(R.layout.recycler_header, container, false);
        setDummyDataWithHeader(mRecyclerView);

        if(progress.isShowing())
            progress.dismiss();
        return view;
    }

    /**
     * Hands the list that onCreate stored to SimpleHeaderRecyclerAdapter2, together with
     * news_name, parentGroupName and the activity's callbacks.
     */
    protected void setDummyDataWithHeader(RecyclerView recyclerView) {
        ArrayList<top_items> top_items = DataHolder.getTop_news().getItems();
        recyclerView.setAdapter(new SimpleHeaderRecyclerAdapter2(getActivity(), news_name, top_items, recyclerView, parentGroupName , movieReviewCallbacks));
    }

    /**
     * Implemented by the hosting activity. onAttach stores the activity as this type, and
     * setDummyDataWithHeader gives it to the adapter.
     */
    public interface MovieReviewCallbacks {
        void MovieReviewItemSelected(int position, String group_child, String news_name,
                                        String parentGroupName, String detailUrl ,String img_url,String full_desc);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so movieReviewCallbacks is set before the adapter is
        // built. An activity that lacks the interface makes attaching fail at once with a
        // ClassCastException.
        try {
            movieReviewCallbacks = (MovieReviewCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

}

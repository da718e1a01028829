/*
 * Shows one news section as a list under a flexible-space header. onCreate picks the feed address,
 * clears the list that DataHolder holds, and fetches the feed with URLConnection. It then parses
 * the feed with Gson, stores the list, and takes the headline and the image id or synopsis from
 * the first item. onCreateView builds the list. If there is an image, the photo sits behind the
 * list with the headline on it; if not, the headline and synopsis are shown as text.
 * onScrollChanged then moves, fades and scales the image, overlay, background and title as the
 * list scrolls. The toolbar and activity arrive only as fields set by newInstance; a non-null
 * toolbar marks a subsection, which reads the getSections2 catalogue.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evririo.dailykannadanewshunt.DataHolder;
import com.evririo.dailykannadanewshunt.Progress;
import com.evririo.dailykannadanewshunt.R;
import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter;
import com.evririo.dailykannadanewshunt.dataclass.Sections;
import com.evririo.dailykannadanewshunt.dataclass.Top_News_Items;
import com.evririo.dailykannadanewshunt.dataclass.top_items;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nineoldandroids.view.ViewHelper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class News_Fragment extends Fragment implements ObservableScrollViewCallbacks{
	private int position;
	private String group_child;
	String img_url = "";
    private boolean isSubSection = false;

	private TextView txt_main;
	private ProgressBar progressBar;
	private ImageView img_main;
	private TextView img_main2;
	String img_url2;
	String txt_hl;
	private Toolbar toolbar;
    private String news_name;
    private String parentGroupName;
    private Progress progress;
    private Sections result2;
    private Spinner spinner;
    private ActionBarActivity activity;

    private ObservableRecyclerView mRecyclerView;
    private View mImageView;
    private View mOverlayView;
    private TextView mTitleView;
    private View mRecyclerViewBackground;

    private int mToolbarColor;

    private int mActionBarSize;
    private int mFlexibleSpaceImageHeight;

    private static final boolean TOOLBAR_IS_STICKY = false;
    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final int NUM_OF_ITEMS = 100;

    private float mActionBarHeight;

	/**
	 * toolbar and activity are assigned directly and are not in the Bundle. A fragment that the
	 * framework re-creates from its arguments alone has them null, and so is not treated as a
	 * subsection.
	 */
	public static News_Fragment newInstance(int section_num, String group_child,String news_name,String group_name, Toolbar mToolbar, ActionBarActivity activity) {
		News_Fragment fragment = new News_Fragment();
        fragment.toolbar = mToolbar;
        fragment.activity = activity;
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
		position = getArguments().getInt(ARG_SECTION_NUMBER);
		group_child = getArguments().getString("group_child");
        news_name = getArguments().getString("news_name");
        parentGroupName = getArguments().getString("parentGroupName");
        Log.e("News_name = ",news_name);

        // isSubSection is true only when newInstance was given a toolbar.
        if(toolbar!=null)
            isSubSection = true;
        else
            Log.e("toolbar-----------loodubhai = ","null");

        progress = new Progress(getActivity());
        progress.setCancelable(false);
        progress.show();

		/*
		 * Making an HTTP request and fetching the news items and loading into view
		 * */
        String url = "";
        // For a group, a "/" is appended unless the address has a query. For example "list"
        // becomes "list/", but "list?p=1" would become "list?p=1/", which contains "?", so the
        // original "list?p=1" is used instead.
        if (group_child.equals("group")) {
            url = DataHolder.getNews().getItems().get(position).getDefaulturl()+"/";
            if(url.contains("?"))
                url = DataHolder.getNews().getItems().get(position).getDefaulturl();
        }
        else {
            if(isSubSection)
                url = DataHolder.getSections2().getItems().get(position).getDefaulturl();
            else
                url = DataHolder.getSections().getItems().get(position).getDefaulturl();
        }
        Log.e("News_Fragment---url proceeded = ", url);
        // A failed fetch leaves no list, rather than the one stored for another section.
        DataHolder.setTop_news(null);
        try {
            // The header value from getContentEncoding, or UTF-8 when there is none, is used as
            // the charset name for reading the body.
            URL urll = new URL(url);
            URLConnection con = urll.openConnection();

            InputStream in = con.getInputStream();
            String encoding = con.getContentEncoding();
            encoding = encoding == null ? "UTF-8" : encoding;
            String responseText = IOUtils.toString(in, encoding);
            in.close();
            Log.e("top news recieved from direct ", responseText + "");
            Gson jsonRequset = new Gson();
            Top_News_Items result = jsonRequset.fromJson(responseText, Top_News_Items.class);
            // The list is stored before its items are read. An empty body makes Gson return null,
            // so the stored value stays null and onCreateView takes its failure path. An empty
            // item list makes get(0) throw; the exception is caught, the list stays stored,
            // img_url stays "" and txt_hl stays null, so the text-only header is shown without
            // text.
            DataHolder.setTop_news(result);

            /*
		     * Final code to reterive the link of thumbnail
		     */
            top_items top_items = result.getItems().get(0);
            String img_id = top_items.getImageid();

            // With no image id, img_url keeps its initial "", and onCreateView reads that as the
            // text-only case.
            if(img_id != null) {
                img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + img_id;
            }
            else {
                img_url2 = top_items.getSyn();
            }

            txt_hl = top_items.getHl();
            Log.e("top news img_url=......", img_url);
            Log.e("top news txt_hl=......", txt_hl);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Nothing loaded: the section stays empty.
        if (DataHolder.getTop_news() == null) {
            progress.dismiss();
            Toast.makeText(getActivity(), "Try Other Sections", Toast.LENGTH_SHORT).show();
            // Returning null leaves the section without a view, but unlike MovieReviewsFragment
            // the activity stays open.
            return null;
        }
		View view = inflater.inflate(R.layout.fragment_library,
                container, false);
        // The platform action bar height in pixels, or 0 when the theme does not define it.
        TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        mActionBarHeight = styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        // Reads the app's own actionBarSize attribute, which is -1 when missing. The flexible
        // height minus this value is the scroll range that onScrollChanged works over.
        mActionBarSize = getActionBarSize();

        mToolbarColor = getResources().getColor(R.color.indicator);

        mRecyclerView = (ObservableRecyclerView) view.findViewById(R.id.recycler);
        // Registers this fragment so that onScrollChanged receives every scroll offset of the
        // list.
        mRecyclerView.setScrollViewCallbacks(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);

        // The header is inflated without being attached, and is handed to the adapter below. Its
        // height is set to the flexible-space height on a later pass of the message loop, so the
        // first list row starts below the image area.
        final View headerView = inflater.inflate(R.layout.recycler_header, container,false);
        headerView.post(new Runnable() {
            @Override
            public void run() {
                headerView.getLayoutParams().height = mFlexibleSpaceImageHeight;
            }
        });
        setDummyDataWithHeader(mRecyclerView, headerView);

        mImageView = view.findViewById(R.id.img_main);
        mOverlayView = view.findViewById(R.id.overlay);
        mTitleView = (TextView) view.findViewById(R.id.txt_main);
        img_main = (ImageView) view.findViewById(R.id.img_main);
        img_main2 = (TextView) view.findViewById(R.id.img_main2);
        txt_main = (TextView) view.findViewById(R.id.txt_main);

        // An empty img_url means there was no image id.
        if(!img_url.equals("")) {
            try {
                Log.e("Inside if..", "going to load image with Glide");
                Log.e("Image url....   = ", img_url);
                // Glide loads the photo asynchronously into img_main, while the headline goes into
                // the title view over it.
                Glide.with(this).load(img_url).into(img_main);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception loading image with picasso..", "@ news_fragment---" + e.getStackTrace().toString());
            }
            txt_main.setText(txt_hl);
        }
        else {
            Log.e("Inside else..", "going to hide imageview");
            // In the text-only case the image is hidden, the headline goes into img_main2, and the
            // title view shows the synopsis at 12 sp in black.
            img_main.setVisibility(View.GONE);
            img_main2.setText(txt_hl);
            img_main2.setTextColor(getResources().getColor(R.color.divider));
            img_main2.setVisibility(View.VISIBLE);
            txt_main.setText(img_url2);
            txt_main.setTextSize(12);
            txt_main.setTextColor(getResources().getColor(android.R.color.black));
        }

        mRecyclerViewBackground = view.findViewById(R.id.list_background);

        // Once the content area has been laid out, the background is made as tall as the content
        // area. It is then moved down by the flexible height, so it starts under the image area.
        final View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewBackground.getLayoutParams().height = contentView.getHeight();
            }
        });

        mRecyclerViewBackground.post(new Runnable() {
            @Override
            public void run() {
                ViewHelper.setTranslationY(mRecyclerViewBackground, mFlexibleSpaceImageHeight);
            }
        });
        ViewHelper.setTranslationY(mOverlayView, mFlexibleSpaceImageHeight);
        // Gives the title what onScrollChanged computes at scrollY 0: scale 1.3, and a translation
        // of the flexible height minus 1.3 times the title's height. This is posted because the
        // title's height is 0 before layout.
        mTitleView.post(new Runnable() {
            @Override
            public void run() {
                ViewHelper.setTranslationY(mTitleView,
                        (int) (mFlexibleSpaceImageHeight - mTitleView.getHeight() * 1.3f));
                ViewHelper.setPivotY(mTitleView, 0);
                ViewHelper.setScaleY(mTitleView, 1.3f);
            }
        });

        if(progress.isShowing())
            progress.dismiss();
		return view;
	}

    protected void setDummyDataWithHeader(RecyclerView recyclerView, View headerView) {
        ArrayList<top_items> items = DataHolder.getTop_news().getItems();
        recyclerView.setAdapter(
                new SimpleHeaderRecyclerAdapter(
                        getActivity(), news_name, items, recyclerView, headerView, parentGroupName));
    }

    /**
     * Resolves R.attr.actionBarSize from the activity's styles to pixels, giving -1 when the
     * attribute is not set.
     */
    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        TypedArray a = getActivity().obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();
        return actionBarSize;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        float flexibleRange = mFlexibleSpaceImageHeight - mActionBarSize;
        int minOverlayTransitionY = mActionBarSize - mOverlayView.getHeight();

        ViewHelper.setTranslationY(mOverlayView, ScrollUtils.getFloat(-scrollY, minOverlayTransitionY, 0));
        ViewHelper.setTranslationY(mImageView, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));

        ViewHelper.setTranslationY(mRecyclerViewBackground, Math.max(0, -scrollY + mFlexibleSpaceImageHeight));

        ViewHelper.setAlpha(mOverlayView, ScrollUtils.getFloat(scrollY / flexibleRange, 0, 1));

        float scale = 1 + ScrollUtils.getFloat((flexibleRange - scrollY) / flexibleRange, 0, MAX_TEXT_SCALE_DELTA);
        ViewHelper.setPivotY(mTitleView, 0);
        ViewHelper.setScaleY(mTitleView, scale);

        int maxTitleTranslationY = (int) (mFlexibleSpaceImageHeight - mTitleView.getHeight() * scale);

        int titleTranslationY = maxTitleTranslationY - scrollY;
        ViewHelper.setTranslationY(mTitleView, titleTranslationY);
    }

    /**
     * Required by ObservableScrollViewCallbacks; touch start and end are not used.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

}

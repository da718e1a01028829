/*
 * Fetches one news story as JSON when the fragment is created and builds a collapsing-header story
 * screen from it. onCreate reads the arguments written by newInstance and picks one of two feed
 * URLs by the parent group name. It parses the response with Gson into parent_detail_items,
 * publishes a one-item list to DataHolder, and derives the image URL, headline and story text.
 * onCreateView must run after onCreate, and returns null when no story was loaded. It strips the
 * story HTML to plain text and regroups it into paragraphs of two sentences. onScrollChanged then
 * moves the image, overlay, background and title against the scroll offset.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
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
import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.evririo.dailykannadanewshunt.dataclass.parent_detail_items;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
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
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;

public class Details_News_Fragment extends Fragment implements ObservableScrollViewCallbacks {
    /**
     * Bundle key under which newInstance stores the item position and onCreate reads it back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final int NUM_OF_ITEMS = 100;

    /**
     * Extra vertical scale the title gets while the header is expanded, so onScrollChanged scales
     * it between 1 and 1.3.
     */
    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    private static final boolean TOOLBAR_IS_STICKY = false;

    private ObservableScrollView mScrollView;
    private View mImageView;
    private View mOverlayView;
    private View mRecyclerViewBackground;
    private TextView mTitleView;
    private ActionBar mToolbar;
    private int mActionBarSize;
    /**
     * Header height in pixels from R.dimen.flexible_space_image_height; the overlay, background
     * and title are offset by it at layout, and their motion while scrolling is measured against
     * it.
     */
    private int mFlexibleSpaceImageHeight;
    private int mToolbarColor;

    private int position;

    private TextView txt_main, txt_details_news;
    private ImageView img_main;
    private TextView img_main2;
    /**
     * Set in onCreate to a photo URL built from an image id, or to the literal text "null" when
     * there is no id. onCreateView checks for that text to switch to a text-only header, and in
     * that case img_url2 holds the synopsis.
     */
    String img_url, img_url2;
    String txt_hl;

    private String news_details;
    private String news_name;

    private Progress progress;
    private ProgressBar progressBar;

    private String parentGroupName;
    private String item_id;
    private String image_id;
    /**
     * Parsed story; null after onCreate means loading failed, and onCreateView then returns no
     * view.
     */
    private detail_items top_items;

    private float mActionBarHeight;

    /**
     * Packs the position, ids, name and group name into the argument Bundle so onCreate can read
     * them back, including after the system recreates the fragment.
     */
    public static Details_News_Fragment newInstance(int item_position, String item_id, String image_id,
                                                    String news_name, String grpName) {

        Details_News_Fragment frag = new Details_News_Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, item_position);
        bundle.putString("item_id", item_id);
        bundle.putString("image_id", image_id);
        bundle.putString("news_name", news_name);
        bundle.putString("parentGroupName", grpName);
        frag.setArguments(bundle);
        return frag;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be built through
        // newInstance.
        position = getArguments().getInt(ARG_SECTION_NUMBER);
        item_id = getArguments().getString("item_id");
        image_id = getArguments().getString("image_id");
        news_name = getArguments().getString("news_name");
        parentGroupName = getArguments().getString("parentGroupName");

        // This non-cancelable progress dialog stays up through the fetch below. It is dismissed
        // either by the failure path here or at the end of onCreateView.
        progress = new Progress(getActivity());
        progress.setCancelable(false);
        progress.show();

        Log.e("parentGroupName from Details-Fragment", " = " + parentGroupName);
        // The group name selects the feed: "Beauty Pageants" uses one endpoint and every other
        // group uses the second. Both branches pass the item id as msid and parse the response the
        // same way. parentGroupName must be non-null.
        if(parentGroupName.equals("Beauty Pageants")){

            String url = "http://beautypageants.indiatimes.com/showfeed.cms?feedtype=sjson&version=v4&tag=news&msid="+item_id;
            Log.e("url from DetailsNewsActivity", url);
            parent_detail_items pardetail_items = null;
            try {

                // Blocking read of the whole response, decoded with whatever getContentEncoding
                // reports, or UTF-8 when it reports null.
                URL u = new URL(url);
                URLConnection yc = u.openConnection();
                InputStream in = yc.getInputStream();
                String encoding = yc.getContentEncoding();
                encoding = encoding == null ? "UTF-8" : encoding;
                String body = IOUtils.toString(in, encoding);
                in.close();
                Log.e("top news recieved from direct ", body + "");
                Gson gson = new Gson();
                pardetail_items = gson.fromJson(body, parent_detail_items.class);
                // The single detail item is wrapped in a one-element list and shared through
                // DataHolder.
                List<detail_items> dettaails_news = new ArrayList<detail_items>();
                dettaails_news.add(pardetail_items.getDetail_Items());
                DataHolder.setDetails_news(dettaails_news);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null either when the fetch failed or when the parsed object carries no detail item.
            top_items = pardetail_items == null ? null : pardetail_items.getDetail_Items();
        }
        else {

            // Same fetch, parse and DataHolder update as the branch above, against the other feed.
            String url = "http://vijaykarnataka.indiatimes.com/feeds/appnavigationshow.cms?feedtype=sjson&version=v4&tag=news&msid="+item_id;
            Log.e("url from DetailsNewsActivity", url);
            parent_detail_items pardetail_items = null;
            try {
                URL u = new URL(url);
                URLConnection yc = u.openConnection();
                InputStream in = yc.getInputStream();
                String encoding = yc.getContentEncoding();
                encoding = encoding == null ? "UTF-8" : encoding;
                String body = IOUtils.toString(in, encoding);
                in.close();
                Log.e("top news recieved from direct ", body + "");
                Gson gson = new Gson();
                pardetail_items = gson.fromJson(body, parent_detail_items.class);
                List<detail_items> dettaails_news = new ArrayList<detail_items>();
                dettaails_news.add(pardetail_items.getDetail_Items());
                DataHolder.setDetails_news(dettaails_news);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            top_items = pardetail_items == null ? null : pardetail_items.getDetail_Items();
        }
        // Nothing loaded: the story screen closes.
        if (top_items == null) {
            progress.dismiss();
            Toast.makeText(getActivity(), "Could not load this story", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            // Returning early leaves top_items null, which onCreateView checks before touching any
            // field set below.
            return;
        }
        // A null story becomes an empty string, so the contains checks in onCreateView never see
        // null.
        news_details = StringUtils.defaultString(top_items.getStory());
        Log.e("news_details = ", news_details);

        //getting image-id..
        String id = image_id;
        // The first image's id replaces the image_id argument. A failure here (no image list,
        // empty list, or another element type) is swallowed and keeps the argument value.
        try {
            detail_items.in_image in_image = (detail_items.in_image) top_items.getImage().get(0);
            id = in_image.getId();
        }
        catch (Exception e){}
        // With no id from either source the header turns text-only: img_url gets the sentinel
        // "null" and the synopsis is kept for the subtitle.
        if(id!=null){
            img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid="+id;
        }
        else {
            img_url = "null";
            img_url2 = top_items.getSyn();
        }
        txt_hl = top_items.getHl();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // In this case onCreate already finished the activity; returning no view avoids reading
        // the fields it never set.
        if (top_items == null)
            return null;
        View rootView = inflater.inflate(R.layout.fragment_details_news, container, false);

        TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        mActionBarHeight = styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        mToolbar = getActivity().getActionBar();
        //getting flexible image_view height
        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        mActionBarSize = getActionBarSize();
        mToolbarColor = getResources().getColor(R.color.indicator);

        // mImageView and img_main find the same view, and so do mTitleView and txt_main. The
        // scroll effects therefore act on the same views the text and image are set on.
        mImageView = rootView.findViewById(R.id.img_main);
        mOverlayView = rootView.findViewById(R.id.overlay);
        mTitleView = (TextView) rootView.findViewById(R.id.txt_main);
        img_main = (ImageView) rootView.findViewById(R.id.img_main);
        img_main2 = (TextView) rootView.findViewById(R.id.img_main2);
        txt_main = (TextView) rootView.findViewById(R.id.txt_main);
        // Image header: Glide loads the photo and the headline becomes the title. Text header: the
        // image is hidden, the headline goes to img_main2, and the synopsis goes into the title
        // view in smaller black text.
        if(!img_url.equals("null")){
            try {
                Log.e("Inside if..","going to load image with Glide");
                Log.e("Image url....   = ", img_url);
                Glide.with(this).load(img_url).into(img_main);
            }
            catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception loading image with picasso..", "@ news_fragment---" + e.getStackTrace().toString());
            }
            txt_main.setText(txt_hl);

        }
        else {

            Log.e("Inside else..","going to hide imageview");
            img_main.setVisibility(View.GONE);
            img_main2.setText(txt_hl);
            img_main2.setTextColor(getResources().getColor(R.color.divider));
            img_main2.setVisibility(View.VISIBLE);

            txt_main.setText(img_url2);
            txt_main.setTextSize(12f);
            txt_main.setTextColor(getResources().getColor(android.R.color.black));
        }

        // for details_news...
        txt_details_news = (TextView) rootView.findViewById(R.id.txt_details_news);
        String str_final1 = null;

        // When the story has a bold lead, everything up to the first </strong> is dropped. Jsoup
        // then strips the remaining tags to plain text.
        if (news_details.contains("<strong>")) {
            String str_sub2 = StringUtils.substringAfter(news_details, "</strong>");
            Log.e("SubString str_sub2 = ", str_sub2);
            str_final1 = Jsoup.parse(str_sub2).text();
        } else {
            String str = news_details;
            str_final1 = Jsoup.parse(str).text();
        }

        // Every "TOI" is removed and every "..." collapsed to "." before splitting on periods, so
        // an ellipsis does not produce runs of empty sentences.
        str_final1 = str_final1.replace("TOI", "");
        String strr = str_final1.replaceAll("\\.\\.\\.", ".");
        Log.e("**********","strr after replace \\... = " + strr);
        // split drops trailing empty strings, so text with no period, or empty text, gives a
        // single element.
        String[] str_fin = strr.split("\\.");
        // The first sentence always forms its own indented paragraph.
        String str_final2 = "\t\t"+str_fin[0]+". \n\n\t\t";
        Log.e("**********","str_fin[] length = " + str_fin.length);
        for(int i = 0; i < str_fin.length; i++){
            Log.e("**********","str_fin[" + i + "] = " + str_fin[i]);
        }
        // join the sentences two per paragraph
        if(str_fin.length <=2){
            for(int i = 1; i < str_fin.length; i++){
                if(i+1!=str_fin.length){
                    str_final2 = str_final2 + str_fin[i]+". "+str_fin[i+1]+". \n\n\t\t";
                    i=i+1;
                }
                else {
                    str_final2 = str_final2 + str_fin[i]+". ";
                }

            }
        }
        else {
            for(int i = 1; i < str_fin.length; i++){
                if(i!=str_fin.length - 1) {
                    str_final2 = str_final2 + str_fin[i] + ". "+ (str_fin[i + 1] + ". ") + "\n\n\t\t";
                    i = i + 1;
                }
                else {
                    str_final2 = str_final2 + str_fin[i] + ". ";

                }
            }
        }

        Log.e("detaiils_news str after jsoup + after replace TOI", str_final2);
        txt_details_news.setText(str_final2);

        // SETUP SCROLL VIEW
        mScrollView = (ObservableScrollView) rootView.findViewById(R.id.scroll);
        // This fragment receives the scroll callbacks, and onScrollChanged drives the header
        // effects.
        mScrollView.setScrollViewCallbacks(this);

        ScrollUtils.addOnGlobalLayoutListener(mScrollView, new Runnable() {
            @Override
            public void run() {
            }
        });

        mRecyclerViewBackground = rootView.findViewById(R.id.list_background);

        // After layout, the background view is sized to the activity's content height and shifted
        // down by the header height so it starts below the image.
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
        // The title starts scaled by 1.3 and raised by its scaled height from the header bottom.
        // That is the same placement onScrollChanged computes at scrollY 0.
        mTitleView.post(new Runnable() {
            @Override
            public void run() {
                ViewHelper.setTranslationY(mTitleView, (int) (mFlexibleSpaceImageHeight - mTitleView.getHeight() * 1.3f));
                ViewHelper.setPivotY(mTitleView, 0);
                ViewHelper.setScaleY(mTitleView, 1.3f);
            }
        });

        // Ends the progress dialog shown in onCreate.
        if(progress.isShowing()){
            progress.dismiss();
        }
        return rootView;
    }

    /**
     * Reads the actionBarSize attribute in pixels through the activity, returning -1 when it
     * resolves to no dimension.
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

    /**
     * Example with a 240 px header, a 56 px action bar and scrollY 92: flexibleRange is 184, the
     * overlay rises 92 with alpha 0.5, the image rises 46 for parallax, and the background sits at
     * 148. The title scale is 1 + min(0.5, 0.3) = 1.3. The scale stays at 1.3 until about scrollY
     * 129 and reaches 1 at 184. Overlay and image stop rising once they have moved by the overlay
     * height minus the action bar size.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        // Translate overlay and image_view
        float flexibleRange = mFlexibleSpaceImageHeight - mActionBarSize;
        int minOverlayTransitionY = mActionBarSize - mOverlayView.getHeight();
        ViewHelper.setTranslationY(mOverlayView, ScrollUtils.getFloat(-scrollY, minOverlayTransitionY, 0));
        ViewHelper.setTranslationY(mImageView, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));

        // Translate list background
        ViewHelper.setTranslationY(mRecyclerViewBackground, Math.max(0, -scrollY + mFlexibleSpaceImageHeight));

        // Change alpha of overlay
        ViewHelper.setAlpha(mOverlayView, ScrollUtils.getFloat((float) scrollY / flexibleRange, 0, 1));

        // Scale title text
        float scale = 1 + ScrollUtils.getFloat((flexibleRange - scrollY) / flexibleRange, 0, MAX_TEXT_SCALE_DELTA);
        // The pivot sits at the text's start edge, so scaling keeps that edge fixed.
        setPivotXToTitle();
        ViewHelper.setPivotY(mTitleView, 0);
        ViewHelper.setScaleY(mTitleView, scale);

        // Translate title text
        int maxTitleTranslationY = (int) (mFlexibleSpaceImageHeight - mTitleView.getHeight() * scale);
        // The title's base position puts its scaled bottom at the header's lower edge. It then
        // moves up one pixel per scrolled pixel, with no clamp.
        int titleTranslationY = maxTitleTranslationY - scrollY;

        ViewHelper.setTranslationY(mTitleView, titleTranslationY);
    }

    /**
     * Required by ObservableScrollViewCallbacks; touch down and release need no action here.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * On API 17 and later with a right-to-left configuration, the pivot is the content width,
     * anchoring the scale at the right edge. Otherwise the pivot is 0, the left edge.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setPivotXToTitle() {
        Configuration config = getResources().getConfiguration();
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
                && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            ViewHelper.setPivotX(mTitleView, getActivity().findViewById(android.R.id.content).getWidth());
        } else {
            ViewHelper.setPivotX(mTitleView, 0);
        }
    }

}

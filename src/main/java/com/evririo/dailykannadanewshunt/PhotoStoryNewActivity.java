/*
 * Shows one photo story or photo gallery as an auto-scrolling pager of slides, with ads, sharing
 * and a bookmark toggle. onCreate reads the item id and the isPhoto flag from the launching
 * intent. It fetches the matching JSON feed, parses it with Gson and stores it in DataHolder,
 * reshaping photo stories so both kinds expose their slides through getIt().getItems(). The pager
 * adapter, the page listener and the share action all read that stored feed, not a field, so it
 * must be set before the adapter is attached. Bookmarks are comma-separated id lists in a private
 * preferences file, one list per kind, read when the menu is built and rewritten on each toggle.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evririo.dailykannadanewshunt.dataclass.Photo_items;
import com.evririo.dailykannadanewshunt.dataclass.Top_Photo_News_Items;
import com.evririo.dailykannadanewshunt.fragment.SlideFragment;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.samples.apps.iosched.ui.widget.AutoViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PhotoStoryNewActivity extends ActionBarActivity {

    String img_url, img_url2, txt_hl;
    private int mFlexibleSpaceImageHeight;
    private int mActionBarSize;
    private int mToolbarColor;
    private View mOverlayView;
    private ObservableScrollView mScrollView;
    private TextView mTitleView;
    private View mToolbar;
    private View mImageView;
    private View mRecyclerViewBackground;
    private int mBaseTranslationY;
    /**
     * False selects photo stories and true selects photo galleries. The flag picks the feed host,
     * the bookmark list key (item_ids_photoStories or item_ids_photos) and the type word in the
     * shared text. It comes from an intent extra, and Bundle.getBoolean yields false when the key
     * is absent.
     */
    private boolean isPhoto = false;

    private AutoViewPager mPager;
    private PagerAdapter mAdapter;
    private Top_Photo_News_Items.Page page;

    private ScrollView scroll_me;
    private TextView txt_main;

    private ImageView img_main;
    private String image_id;
    private TextView img_main2;

    private Context mContext;
    /**
     * Name of the private preferences file that holds both bookmark id lists.
     */
    public static final String MyBookmarks_News = "MyBookmarks_News";

    private SharedPreferences sharedpreferences;

    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    private static final boolean TOOLBAR_IS_STICKY = true;
    private Progress progress;

    /**
     * Story id from the intent; it is appended to the feed URL as msid and is the entry stored in
     * the bookmark list.
     */
    private String item_id;
    String news_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_story_new);
        mContext = this;

        sharedpreferences = getSharedPreferences(MyBookmarks_News, Context.MODE_PRIVATE);

        // The interstitial is shown the moment it finishes loading, over whatever the screen shows
        // at that time, with no user action. A load failure is ignored and the screen carries on.
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.Admob_Intrestial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);

        interstitial.setAdListener(new AdListener() {

            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    Log.e("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });



        // The banner in the layout gets its own separate ad request, independent of the
        // interstitial.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // getExtras() is dereferenced directly, so this screen must be started with an extras
        // bundle carrying these keys.
        int pos = getIntent().getExtras().getInt("item_position");
        item_id = getIntent().getExtras().getString("item_id");
        image_id = getIntent().getExtras().getString("image_id");
        news_name = getIntent().getExtras().getString("news_name");
        isPhoto = getIntent().getExtras().getBoolean("isPhoto");

        Log.e("title from DetailsNewsActivity = ", news_name);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Setup the toolbar
        if (toolbar != null) {

            toolbar.setTitle(news_name);
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The user cannot cancel the dialog; it stays up until the pager is ready or the load
        // fails.
        progress = new Progress(this);
        progress.setCancelable(false);
        progress.show();

        String url = null;
        // Both feeds share the same path and query and differ only in host; item_id is appended as
        // the msid value.
        if (!isPhoto) {
            url = "http://vijaykarnataka.indiatimes.com/feeds/appnavigationshow.cms?feedtype=sjson&version=v4&tag=pssl&msid=" + item_id;
        } else {
            url = "http://photogallery.vijaykarnataka.indiatimes.com/feeds/appnavigationshow.cms?feedtype=sjson&version=v4&tag=pssl&msid=" + item_id;
        }
        Log.e("url from DetailsNewsActivity", url);


        // DefaultHttpClient sends the request as a POST with no body.
        HttpClient myClient = new DefaultHttpClient();
        HttpPost myConnection = new HttpPost(url);

        String str;
        Top_Photo_News_Items result = null;

        // The fetch blocks onCreate until it answers or fails. On a failure result stays null and
        // the screen closes below.
        try {
            HttpResponse response = myClient.execute(myConnection);
            // UTF-8 is used to decode the body when the response declares no charset of its own.
            str = EntityUtils.toString(response.getEntity(), "UTF-8");


            Log.e("top news recieved from direct ", str + "");

            Gson jsonRequset;
            jsonRequset = new Gson();

            result = jsonRequset.fromJson(str, Top_Photo_News_Items.class);

            // The parsed feed is published here, before the reshape below. The adapter, the page
            // listener and the share action read it back from DataHolder.
            DataHolder.setTop_photo_news(result);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<Photo_items.hrl_items> hii;
        Photo_items pii = null;
        try {
            // Photo stories carry their items at the top level; wrap them like a photo gallery
            if (!isPhoto) {
                // Photo stories are reshaped so that getIt().getItems() works for both kinds; the
                // story's own id, headline and link stay in getIt() for sharing.
                hii = result.getItems();
                pii = result.getIt();

                pii.setItems(hii);
                result.setIt(pii);
            }

            // A null result or a null getIt() leaves pii null, either directly or through the
            // caught exception, which leads to the close-out below.
            pii = result.getIt();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing loaded: the screen closes rather than show the feed stored before.
        if (pii == null) {
            progress.dismiss();
            Toast.makeText(mContext, "Could not load this story", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // This count is only logged; the adapter works out its own count from DataHolder.
        int size_items = pii.getItems().size();
        Log.e("size of photo_items = ", size_items + "");

        // The adapter is created only after DataHolder holds the feed, because getCount reads that
        // feed once the pager is attached.
        mAdapter = new PagerAdapter(getSupportFragmentManager());
        mPager = (AutoViewPager) findViewById(R.id.my_auto_view_pager);
        mPager.setAdapter(mAdapter);
        // Auto-scrolling starts at once. The listener below makes the slides sweep forward to the
        // last page and then back to the first.
        mPager.startAutoScroll();

        if (progress.isShowing()) {
            progress.dismiss();
        }

        mPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // onPageScrolled fires repeatedly while paging, so the direction is set again whenever the
        // pager is at either end. With three slides, position 2 sets direction 0 and position 0
        // sets direction 1.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Reverse the auto-scroll direction at either end of the pager
                if (position == DataHolder.getTop_photo_news().getIt().getItems().size() - 1) {
                    mPager.setDirection(0);
                } else if (position == 0) {
                    mPager.setDirection(1);
                }

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    // Inflate Menu on Bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The icon shows whether item_id is an exact entry of this kind's list. With a stored list
        // "12,34", the split gives ["12","34"], so id 34 shows bookmark_set and id 3 shows
        // bookmark, because matching is by whole entry, not by substring.
        getMenuInflater().inflate(R.menu.details_news, menu);

        MenuItem mi = menu.findItem(R.id.action_add_bookmark);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        String id = item_id;
        String item_bookmarked;

        Log.e("@@@@@@@", "item_id = " + id);
        if (!isPhoto){
            item_bookmarked = sharedpreferences.getString("item_ids_photoStories", "");}
        else{
            item_bookmarked = sharedpreferences.getString("item_ids_photos", "");}
        Log.e("@@@@@@@", "item_bookmarked = " + item_bookmarked);
        if (Arrays.asList(item_bookmarked.split(",")).contains(id)) {
            mi.setIcon(getResources().getDrawable(R.drawable.bookmark_set));
        } else {
            mi.setIcon(getResources().getDrawable(R.drawable.bookmark));
        }

        return true;
    }

    /**
     * Opens a plain-text share chooser. The headline is the subject, and the text holds the app's
     * store page plus a story link built from the feed's own id and a PhotoStory or Photo type
     * tag. The id comes from DataHolder, not from the intent.
     */
    private void shareTextUrl(String webUrl, String headline) {

        String item_id = DataHolder.getTop_photo_news().getIt().getId();
        String item_type;
        if (!isPhoto){item_type = "PhotoStory";}else {item_type = "Photo";}

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        // Marks this point in the task, so the chosen share target is cleared from the task when
        // the task is reset from the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT, headline);

        String str_ex = "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n\nRead Story :\n - https://www.story-link.example/test?id=" + item_id + "," + item_type;
        share.putExtra(Intent.EXTRA_TEXT, str_ex);

        startActivity(Intent.createChooser(share, "Share link!"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Home finishes the screen; every branch still falls through to the superclass call at the
        // end.
        if (menuItem.getItemId() == android.R.id.home) {
            Log.e("Home Button Pressed", "Event catched successfully");
            finish();

        } else if (menuItem.getItemId() == R.id.action_share) {
            Log.e("Share Button Pressed", "Event catched successfully");
            String web_url = DataHolder.getTop_photo_news().getIt().getWu() + "\n\n" + "     ...Shared Via " + getString(R.string.app_name) + " App ";
            // The headline, with two trailing newlines, becomes the share subject.
            String head_line = DataHolder.getTop_photo_news().getIt().getHl() + "\n\n";

            Log.e("@@@@@@@", "weburl = " + web_url);
            Log.e("@@@@@@@", "head_line = " + head_line);

            shareTextUrl(web_url, head_line);

        } else if (menuItem.getItemId() == R.id.action_add_bookmark) {

            Log.e("Add Bookmark Button Pressed", "Event catched successfully");
            SharedPreferences.Editor editor = sharedpreferences.edit();
            String id = item_id;
            Log.e("@@@@@@@", "item_id = " + id);
            // Toggle: if the id is present, the list is rebuilt without it; otherwise the id is
            // appended. The icon and a toast then follow the new state. With "5,7,9" and id 7 the
            // result is "5,9"; with "5,9" and id 7 the result is "5,9,7".
            if (!isPhoto) {
                String item_bookmarked = sharedpreferences.getString("item_ids_photoStories", "");
                Log.e("@@@@@@@", "item_bookmarked = " + item_bookmarked);
                if (Arrays.asList(item_bookmarked.split(",")).contains(id)) {
                    String[] bb = item_bookmarked.split(",");
                    String item_bookmarked_new = "";
                    // Rebuilding from scratch drops every entry equal to id, including repeats,
                    // and puts commas only between kept entries, so no leading comma appears.
                    for (int i = 0; i < bb.length; i++) {
                        if (!bb[i].equals(id)) {
                            if (item_bookmarked_new.equals("")) {
                                item_bookmarked_new = bb[i];
                            } else {
                                item_bookmarked_new = item_bookmarked_new + "," + bb[i];
                            }
                        }
                    }
                    Log.e("@@@@@@@", "item_bookmarked_new= " + item_bookmarked_new);
                    editor.putString("item_ids_photoStories", item_bookmarked_new);
                    // commit writes synchronously, so the stored list is already updated when the
                    // icon and toast change.
                    editor.commit();

                    menuItem.setIcon(getResources().getDrawable(R.drawable.bookmark));
                    Toast.makeText(mContext, "Bookmark Removed Successfully..", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty list stores the bare id, so the list never begins with a comma.
                    if (item_bookmarked.equals("")) {
                        editor.putString("item_ids_photoStories", id);
                    } else {
                        editor.putString("item_ids_photoStories", item_bookmarked + "," + id);
                    }

                    editor.commit();

                    menuItem.setIcon(getResources().getDrawable(R.drawable.bookmark_set));
                    Toast.makeText(mContext, "Bookmarked Successfully..", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Same toggle as above, kept in the item_ids_photos list for galleries.
                String item_bookmarked = sharedpreferences.getString("item_ids_photos", "");
                Log.e("@@@@@@@", "item_bookmarked = " + item_bookmarked);
                if (Arrays.asList(item_bookmarked.split(",")).contains(id)) {
                    String[] bb = item_bookmarked.split(",");
                    String item_bookmarked_new = "";
                    for (int i = 0; i < bb.length; i++) {
                        if (!bb[i].equals(id)) {
                            if (item_bookmarked_new.equals("")) {
                                item_bookmarked_new = bb[i];
                            } else {
                                item_bookmarked_new = item_bookmarked_new + "," + bb[i];
                            }
                        }
                    }
                    Log.e("@@@@@@@", "item_bookmarked_new= " + item_bookmarked_new);
                    editor.putString("item_ids_photos", item_bookmarked_new);
                    editor.commit();

                    menuItem.setIcon(getResources().getDrawable(R.drawable.bookmark));
                    Toast.makeText(mContext, "Bookmark Removed Successfully..", Toast.LENGTH_SHORT).show();
                } else {
                    if (item_bookmarked.equals("")) {
                        editor.putString("item_ids_photos", id);
                    } else {
                        editor.putString("item_ids_photos", item_bookmarked + "," + id);
                    }

                    editor.commit();

                    menuItem.setIcon(getResources().getDrawable(R.drawable.bookmark_set));
                    Toast.makeText(mContext, "Bookmarked Successfully..", Toast.LENGTH_SHORT).show();
                }
            }
        }

        return super.onOptionsItemSelected(menuItem);

    }

    /**
     * FragmentStatePagerAdapter builds pages on demand. Each page is a SlideFragment given its
     * position and the image_id extra, and the page count follows the slide list of the stored
     * feed.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return DataHolder.getTop_photo_news().getIt().getItems().size();
        }

        @Override
        public Fragment getItem(int position) {
            return SlideFragment.create(position, image_id);
        }
    }
}

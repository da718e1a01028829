/*
 * Shows one news story. It reads the story's position, id, image id, title and parent group name
 * from the launching intent, puts the title on the toolbar and passes all five values to a
 * Details_News_Fragment placed in container2. It also loads a banner ad and an interstitial ad
 * that shows itself as soon as it loads. The options menu shares the first entry of DataHolder's
 * detail list. It also toggles the story's id in a comma-separated bookmark list, stored in the
 * MyBookmarks_News preferences under item_ids_news, and the bookmark icon reflects whether the id
 * is in that list.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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

import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.evririo.dailykannadanewshunt.fragment.Details_News_Fragment;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

public class DetailsNewsActivity extends ActionBarActivity {


    private int mFlexibleSpaceImageHeight;
    private int mActionBarSize;
    private int mToolbarColor;

    private ObservableScrollView mScrollView;
    private TextView mTitleView;
    private View mImageView;
    private View mToolbar;
    private View mOverlayView;
    private int mBaseTranslationY;

    private View mRecyclerViewBackground;

    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    private static final boolean TOOLBAR_IS_STICKY = true;


    /**
     * Id of the shown story, set in onCreate from the intent and used as the bookmark key.
     */
    private String item_id;
    private TextView txt_main;
    private TextView txt_details_news;
    private TextView img_main2;
    private ScrollView scroll_me;
    private ImageView img_main;
    String img_url;
    String img_url2;
    String txt_hl;

    private Progress progress;
    /**
     * Name of the private preferences file that holds the bookmarked story ids.
     */
    public static final String MyBookmarks_News = "MyBookmarks_News";
    SharedPreferences sharedpreferences;

    private Context mContext;

    String news_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details_news);

        mContext = this;
        // Opened here, before any menu is built, because onCreateOptionsMenu reads the bookmark
        // list from it.
        sharedpreferences = getSharedPreferences(MyBookmarks_News,
                Context.MODE_PRIVATE);

        //Admob Intreastial Ad
        final InterstitialAd interstitial = new InterstitialAd(DetailsNewsActivity.this);
        interstitial.setAdUnitId(getString(R.string.Admob_Intrestial));

        // Create ad request.
        AdRequest adRequest1 = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest1);

        // Set Ad Listener to use the callbacks below
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown from the load callback, so it appears as soon as loading
                // finishes rather than at a chosen point in the flow.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    Log.e("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
                }
            }

            // A failed load is ignored, so the story screen simply stays as it is.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });


        // Load Banner Ad
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        // getExtras() is read without a null check, so the launching intent must carry these
        // extras; getInt gives 0 if item_position is absent.
        int item_position = getIntent().getExtras().getInt("item_position");
        item_id = getIntent().getExtras().getString("item_id");
        String image_id=getIntent().getExtras().getString("image_id");
        news_name=getIntent().getExtras().getString("news_name");
        String parentGroupName=getIntent().getExtras().getString("parentGroupName");

        Log.e("title from DetailsNewsActivity = ",news_name);




        // Initialise Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The support action bar is set only when the layout has a toolbar, and the two calls
        // after this block need that action bar to exist.
        if (toolbar != null) {
            toolbar.setTitle(news_name);
            setSupportActionBar(toolbar);
        }

        // add back arrow to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        // Replace fragment instead of Activity
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment receives all five intent values. The transaction is not added to the back
        // stack, so Back leaves the activity.
        fragmentManager.beginTransaction().replace(R.id.container2, Details_News_Fragment.newInstance(item_position, item_id,image_id,news_name,parentGroupName)).commit();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.details_news, menu);

        MenuItem bookmarkItem = menu.findItem(R.id.action_add_bookmark);


        // Change Bookmark Icon if it already selected before

        sharedpreferences.edit();
        String id = item_id;
        Log.e("@@@@@@@", "item_id = " + id);
        String item_bookmarked = sharedpreferences.getString("item_ids_news", "");
        Log.e("@@@@@@@", "item_bookmarked = " + item_bookmarked);
        // The stored value is a comma-separated id list, e.g. "12,40,7", which splits to
        // ["12","40","7"]. So id "40" matches but "4" does not, because only whole entries are
        // compared. An empty preference splits to [""], which matches no non-empty id.
        if (Arrays.asList(item_bookmarked.split(",")).contains(id)) {
            bookmarkItem.setIcon(getResources().getDrawable(R.drawable.bookmark_set));
        } else {
            bookmarkItem.setIcon(getResources().getDrawable(R.drawable.bookmark));
        }


        return true;
    }

    // Use this method to initialize Share Text Intent
    private void shareTextUrl(String webUrl, String headline) {
        // The id sent in the shared text comes from the first entry of DataHolder's detail list,
        // not from item_id, so that list must be filled and non-empty first.
        String item_id = ((detail_items) DataHolder.getDetails_news().get(0)).getId();
        String item_type = "News";
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // Asks the system to clear the activity started through the chooser from this task when
        // the task is reset.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, headline);

                             String  PackageName = getPackageName();


        // The message holds the app's store page built from the package name, then blank lines,
        // then a story link that carries the id and the type "News" separated by a comma.
        String str_ex =
                 				"https://play.google.com/store/apps/details?id="+ PackageName+"\n"+"\n"+"\n"+ "Read Story :\n" +
                                " - https://www.news-share.example/test?id=" + item_id + "," + item_type;


        share.putExtra(Intent.EXTRA_TEXT, str_ex);

        startActivity(Intent.createChooser(share, "Share link!"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Home is the toolbar back arrow. The later checks still run afterwards, but they cannot
        // match the same item id.
        if (menuItem.getItemId() == android.R.id.home) {
            Log.e("Home Button Pressed", "Event catched successfully");
            finish(); // back button
        }

        if (menuItem.getItemId() == R.id.action_share) {
            Log.e("Share Button Pressed", "Event catched successfully");

            // Both the URL and the headline come from the first detail entry; the URL gets an
            // attribution suffix with the app name.
            String web_url = ((detail_items) DataHolder.getDetails_news().get(0)).getWu() + "\n\n" + "     ...Shared Via " + getString(R.string.app_name) + " App ";
            String head_line = ((detail_items) DataHolder.getDetails_news().get(0)).getHl() + "\n\n";
            Log.e("@@@@@@@", "weburl = " + web_url);
            Log.e("@@@@@@@", "head_line = " + head_line);
            shareTextUrl(web_url, head_line);
        }


        if (menuItem.getItemId() == R.id.action_add_bookmark) {
//            Admob Intreastial Ad
            final InterstitialAd interstitial = new InterstitialAd(DetailsNewsActivity.this);
            interstitial.setAdUnitId(getString(R.string.Admob_Intrestial));

            // Create ad request.
            AdRequest adRequest1 = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest1);

            // Set Ad Listener to use the callbacks below
            interstitial.setAdListener(new AdListener() {
                @Override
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

            Log.e("Add Bookmark Button Pressed", "Event catched successfully");
            // update shared preference.. if bookmarked..check for duplicate result

            SharedPreferences.Editor editor = sharedpreferences.edit();
            String id = item_id;
            Log.e("@@@@@@@", "item_id = " + id);
            String item_bookmarked = sharedpreferences.getString("item_ids_news", "");

            Log.e("@@@@@@@", "item_bookmarked = " + item_bookmarked);
            if (Arrays.asList(item_bookmarked.split(",")).contains(id)) {
                //Check if Already bookmarked.. then remove it! // it will be toggle
                // Remove Now
                String item_bookmarked_new = "";

                // Rebuilds the list without this id, joining the rest with commas. For example,
                // "12,40,7" minus "40" gives "12,7", and removing the only id gives an empty
                // string. Every copy of the id is dropped.
                String[] bookmarkIds = item_bookmarked.split(",");
                for (int i = 0; i < bookmarkIds.length; i++) {
                    if (!bookmarkIds[i].equals(id)) {
                        if (item_bookmarked_new.equals("")) {
                            item_bookmarked_new = bookmarkIds[i];
                        } else {
                            item_bookmarked_new = item_bookmarked_new
                                    + "," + bookmarkIds[i];
                        }
                    }
                }

                Log.e("@@@@@@@", "item_bookmarked_new= " + item_bookmarked_new);

                editor.putString("item_ids_news", item_bookmarked_new);
                // commit() writes synchronously, so the next menu build reads the updated list.
                editor.commit();
                menuItem.setIcon(getResources().getDrawable(R.drawable.bookmark));
                Toast.makeText(mContext, "Bookmark Removed Successfully..", Toast.LENGTH_SHORT).show();


            } else {

                // We will store here comman saperated ids as a string
                if (item_bookmarked.equals("")) {
                    // An empty list stores the id alone, so the value never starts with a comma;
                    // e.g. "" plus "7" gives "7", while "12" plus "7" gives "12,7".
                    editor.putString("item_ids_news", id);
                } else {
                    editor.putString("item_ids_news", item_bookmarked + "," + id);
                }


                editor.commit();
                // Change the icon
                menuItem.setIcon(getResources().getDrawable(R.drawable.bookmark_set));
                Toast.makeText(mContext, "Bookmarked Successfully..", Toast.LENGTH_SHORT).show();
            }// End Other iff --> if already bookmarked

        }// End add bookmark

        // Returns the superclass result for every item, including the items handled above.
        return super.onOptionsItemSelected(menuItem);
    }
}

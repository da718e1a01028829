/*
 * Shows a list of items in a side container and, when one is picked, fetches that item's detail
 * record over HTTP and presents it in a two-pane draggable panel. onCreate loads a banner ad and
 * an interstitial ad, reads the section extras from the launching intent, titles the toolbar and
 * places VideoViewsFragment, which reports picks back through MovieReviewItemSelected. That
 * callback parses the JSON, takes the first detail item and picks the top pane: a YouTube player,
 * a plain video fragment or an image. The bottom pane always gets the story. The per-pick fields
 * must be set before initializeDraggablePanel runs, because it and the play and pause helpers read
 * them.
 */
package com.evririo.dailykannadanewshunt;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evririo.dailykannadanewshunt.dataclass.top_items;
import com.evririo.dailykannadanewshunt.dataclass.vid_view_items;
import com.evririo.dailykannadanewshunt.fragment.ImagePosterFragment;
import com.evririo.dailykannadanewshunt.fragment.VideoPosterFragment;
import com.evririo.dailykannadanewshunt.fragment.VideoPosterFragment2;
import com.evririo.dailykannadanewshunt.fragment.VideoViewsFragment;
import com.github.pedrovgs.DraggableListener;
import com.github.pedrovgs.DraggablePanel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class VideoSampleActivity extends ActionBarActivity implements VideoViewsFragment.MovieReviewCallbacks {

    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static String YOUTUBE_VIDEO_CODE = "";
     DraggablePanel draggablePanel;


    /**
     * Set only when the YouTube player finishes initializing without a restore. While it is null,
     * playVideo and pauseVideo use videoPlayerFragment instead.
     */
    private YouTubePlayer youtubePlayer;
    private VideoPosterFragment2 videoPlayerFragment;
    private YouTubePlayerSupportFragment youtubeFragment;
    private int item_position;
    private String item_id, image_id, news_name;
    private Progress progress;
    private top_items top_items;
    /**
     * When isYt is true, vid_url holds the YouTube value passed to loadVideo. Otherwise it holds
     * the plain URL from getPu.
     */
    private String news_details, vid_url, img_url = "";
    /**
     * These flags select the top pane in initializeDraggablePanel. Each pick resets them before
     * reading the new item.
     */
    private boolean isVideo = true, isYt = false;

    private LinearLayout frag_MovieReview;

    private int position;
    private String group_child;
    private String sec_name;
    private String parentGroupName;
    String txt_hl;
    String img_url2;
    float flot_ur, flot_cr;
    private ImageView thumbnailImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The panel's fragments hold what a pick fetched and cannot be built again by the system, so
        // a recreated screen starts over from its list, as onCreate builds it.
        super.onCreate(null);
        setContentView(R.layout.activity_video_sample);

        // The ad is shown from onAdLoaded as soon as loading completes. A failed load is ignored,
        // so the screen simply goes on without it.
        final InterstitialAd interstitial = new InterstitialAd(VideoSampleActivity.this);
        interstitial.setAdUnitId(VideoSampleActivity.this.getString(R.string.Admob_Intrestial));
        AdRequest adRequest3 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest3);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }else{
                    android.util.Log.e("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
                }
            }
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        draggablePanel = (DraggablePanel) findViewById(R.id.draggable_panel);
        // getExtras() is used without a null check, so the launching intent must carry extras. A
        // missing string extra comes back as null and is passed on as is.
        position = getIntent().getExtras().getInt("position");
        group_child = getIntent().getExtras().getString("group_child");
        sec_name = getIntent().getExtras().getString("sec_name");
        parentGroupName = getIntent().getExtras().getString("parentGroupName");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(sec_name);
            setSupportActionBar(toolbar);
        }

        // These calls assume an action bar exists. If the layout has no toolbar, one must come
        // from the theme.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        frag_MovieReview = (LinearLayout) findViewById(R.id.frag_MovieReview);


        FragmentManager fragmentManager = getSupportFragmentManager();
        // The list fragment gets the section values from the intent, and its picks arrive in
        // MovieReviewItemSelected.
        fragmentManager.beginTransaction()
                .replace(R.id.frag_MovieReview, VideoViewsFragment.newInstance(position, group_child, sec_name, parentGroupName))
                .commit();

        Log.e("parentGroupName from VideoSampleAcctivity", " = " + parentGroupName);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // The Up button finishes the activity instead of navigating to a parent screen. The item
        // still goes to super, and super's result is returned.
        if (id == android.R.id.home) {
            Log.e("Home Button Pressed", "Event catched successfully");
            finish();

        }

        return super.onOptionsItemSelected(item);
    }

    private void initializeYoutubeFragment() {
        youtubeFragment = new YouTubePlayerSupportFragment();
        // Initialization is asynchronous, so loadVideo reads vid_url when the player arrives, not
        // when this method runs. On failure, or on a restored player, youtubePlayer stays null and
        // play and pause do nothing for this pick.
        youtubeFragment.initialize(YOUTUBE_API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                if (!wasRestored) {
                    youtubePlayer = player;
                    youtubePlayer.loadVideo(vid_url);
                    youtubePlayer.setShowFullscreenButton(true);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,YouTubeInitializationResult error) {
            }
        });
    }



    /**
     * Top pane: YouTube fragment when isVideo and isYt are both true. Plain video fragment with
     * vid_url when only isVideo is true. Otherwise an image fragment with img_url. The bottom pane
     * always gets the parsed item and its story.
     */
    private void initializeDraggablePanel() {
        draggablePanel.setFragmentManager(getSupportFragmentManager());

        if (isVideo) {
            if (isYt) {
                initializeYoutubeFragment();
                draggablePanel.setTopFragment(youtubeFragment);
            } else {
                videoPlayerFragment = new VideoPosterFragment2(vid_url);
                draggablePanel.setTopFragment(videoPlayerFragment);
            }
        } else {
            ImagePosterFragment imagePosterFragment = new ImagePosterFragment(img_url);
            draggablePanel.setTopFragment(imagePosterFragment);
        }

        VideoPosterFragment moviePosterFragment =  new VideoPosterFragment(flot_cr, flot_ur, top_items, news_details);
        draggablePanel.setBottomFragment(moviePosterFragment);
        // Must come after the fragment manager and both fragments are set, because it builds the
        // panel's view from them.
        draggablePanel.initializeView();
    }

    private void hookDraggablePanelListeners() {
        // Maximizing resumes playback and closing to either side pauses it. Minimizing leaves
        // playback as it is.
        draggablePanel.setDraggableListener(new DraggableListener() {
            @Override
            public void onMaximized() {
                Log.d("draggablePanel.setDraggableListener"," = onMaximized");
                playVideo();
            }

            @Override
            public void onMinimized() {
                Log.d("draggablePanel.setDraggableListener"," = onMinimized");
            }

            @Override
            public void onClosedToLeft() {
                Log.d("draggablePanel.setDraggableListener"," = onClosedToLeft");
                pauseVideo();
            }

            @Override
            public void onClosedToRight() {
                Log.d("draggablePanel.setDraggableListener"," = onClosedToRight");
                pauseVideo();
            }
        });
    }

    /**
     * With no YouTube player initialized, the call goes to the plain video fragment, if one is
     * shown.
     */
    private void pauseVideo() {
        if(youtubePlayer != null) {
            if(youtubePlayer.isPlaying()) {
                Log.e("~~~~~~~~~~~~~~~~~~~~~","goin to pauseytVideo");
                youtubePlayer.pause();
            }
        } else if (videoPlayerFragment != null) {
            Log.e("~~~~~~~~~~~~~~~~~~~~~","goin to pauseVideo");
            videoPlayerFragment.pauseVideo();
        }
    }

    /**
     * Mirrors pauseVideo, and play is only called if the YouTube player is not already playing.
     */
    private void playVideo() {
        if(youtubePlayer != null) {
            if(!youtubePlayer.isPlaying()) {
                Log.e("~~~~~~~~~~~~~~~~~~~~~","goin to playytVideo");
                youtubePlayer.play();
            }
        } else if (videoPlayerFragment != null) {
            Log.e("~~~~~~~~~~~~~~~~~~~~~","goin to playVideo");
            videoPlayerFragment.playVideo();
        }
    }

    @Override
    public void MovieReviewItemSelected(int item_position, String item_id, String image_id, String news_name, String parentGroupName) {
        // This logs the position from the launching intent, not the picked item_position.
        Log.e("Yes inside MovieReviewItemSelected : position = ",""+position);
        this.item_position = item_position;
        this.item_id = item_id;
        this.image_id = image_id;
        this.news_name = news_name;
        this.parentGroupName = parentGroupName;
        Log.e("title from VideoSampleAcctivity = ",news_name);

        progress = new Progress(VideoSampleActivity.this);
        progress.setCancelable(false);
        progress.show();


        // The picked item's id is appended as the last query value.
        String url = "http://vijaykarnataka.indiatimes.com/feeds/appnavigationshow.cms?feedtype=sjson&version=v4&tag=vdo&msid=" + item_id;
        Log.e("url inside MovieReviewItemSelected", url);

        // The request runs synchronously, so the method waits for the full response. Any network
        // or parsing exception is printed and leaves result null.
        HttpClient myClient = new DefaultHttpClient();
        HttpPost myConnection;
        myConnection = new HttpPost(url);

        vid_view_items result = null;

        try {
            HttpResponse response = null;
            response = myClient.execute(myConnection);
            final String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
            Log.e("top news recieved from direct ", "" + responseString);
            Gson jsonRequset = new Gson();
            // Gson fills vid_view_items by matching JSON keys to its field names.
            result = jsonRequset.fromJson(responseString, vid_view_items.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Request or parsing failed: nothing to show
        if (result == null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            return;
        }

        // Only the first detail item is used. An empty list makes get(0) throw, and nothing here
        // catches that.
        top_items = result.getDetail_Items().get(0);

        txt_hl = top_items.getHl();
        // A non-empty YouTube id wins and sets isYt. A null or empty one falls back to getPu(). If
        // the chosen URL is empty, or any step throws, the panel shows an image instead of a
        // video. The flags and the player start over for every pick.
        isVideo = true;
        isYt = false;
        youtubePlayer = null;
        videoPlayerFragment = null;
        try {
            // Example: a YouTube value "abc" gives isYt true and vid_url "abc". An empty YouTube
            // value with getPu "v.mp4" gives isYt false and vid_url "v.mp4". If both are null, the
            // log call or equals throws and the catch sets isVideo false.
            vid_url = top_items.getYt();
            if (vid_url != null) {
                if (vid_url.equals("")) {
                    vid_url = top_items.getPu();
                } else {
                    isYt = true;

                }
            } else {
                vid_url = top_items.getPu();
            }
            Log.e("vid_url from VideoSampleActivity", vid_url);
            if (vid_url.equals("")) {
                isVideo = false;
            }

        } catch (Exception e) {
            isVideo = false;
        }
        news_details = top_items.getStory();
        Log.e("news_details = ",news_details + "");
        String img_id;
        try {
            // If the getter throws, the image id that came with the pick is used instead.
            img_id = top_items.getImageid();
        } catch (Exception e) {
            img_id = image_id;
        }
        // Example: an image id "123" makes img_url end in "photoid=123". A null id leaves img_url
        // empty and stores the item's getSyn value in img_url2.
        if (img_id != null) {
            img_url = "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + img_id;

        } else {
            img_url = "";
            img_url2 = top_items.getSyn();
        }
        if (progress.isShowing()) {
            progress.dismiss();
        }


        /**
         * Reinitialize draggablePanel
         */
        if (isVideo) {
            // Old views are cleared only when a video will be shown. When both checks pass,
            // removeAllViews runs twice, and the second call finds nothing left to remove.
            if(draggablePanel.isActivated()) {
                Log.e("~~~~~~~~~~~~~~~~~~~~~~~~~~draggablePanel.isActivated()", "Already Activated...");
                draggablePanel.removeAllViews();
            }

            if(draggablePanel.isEnabled()) {
                Log.e("~~~~~~~~~~~~~~~~~~~~~~~~~~draggablePanel.isEnabled()", "Already isEnabled...");
                draggablePanel.removeAllViews();
            }

        }


        // The listeners go in first: initializeView hands them to the panel's view.
        hookDraggablePanelListeners();
        // Fresh fragments are built on every pick, so the previous item's top and bottom panes are
        // replaced rather than reused.
        initializeDraggablePanel();

    }


}

/*
 * Shows the reviews list of one section and plays or shows the review the user picks. onCreate
 * reads the intent extras, titles the toolbar and puts a MovieReviewsFragment in the list
 * container. Each pick arrives in MovieReviewItemSelected. It fetches the review, finds a trailer
 * code, parses the rating and rebuilds the draggable panel. The panel has a YouTube player or a
 * poster on top and MoviePosterFragment below. The player initializer, the drag listener and
 * pauseVideo all share the youtubePlayer field.
 */
package com.evririo.dailykannadanewshunt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.evririo.dailykannadanewshunt.dataclass.Youtube_model;
import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.evririo.dailykannadanewshunt.fragment.ImagePosterFragment;
import com.evririo.dailykannadanewshunt.fragment.MovieReviewsFragment;
import com.github.pedrovgs.DraggableListener;
import com.github.pedrovgs.DraggablePanel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The movie reviews screen: the reviews list of a section, and a draggable panel that shows the
 * picked review's trailer (or poster) on top and the review below.
 */
public class YoutubeSampleAcctivity extends ActionBarActivity implements MovieReviewsFragment.MovieReviewCallbacks {

    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    private DraggablePanel draggablePanel;
    /**
     * This stays null until the current pick's player initializes without a restored state. While
     * it is null, the drag listener and pauseVideo do nothing.
     */
    private YouTubePlayer youtubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The panel's fragments hold what a pick fetched and cannot be built again by the system, so
        // a recreated screen starts over from its list, as onCreate builds it.
        super.onCreate(null);
        setContentView(R.layout.activity_video_sample);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        draggablePanel = (DraggablePanel) findViewById(R.id.draggable_panel);

        // The starting intent must carry these extras, because getExtras() returns null when there
        // are none.
        int position = getIntent().getExtras().getInt("position");
        String group_child = getIntent().getExtras().getString("group_child");
        String sec_name = getIntent().getExtras().getString("sec_name");
        String parentGroupName = getIntent().getExtras().getString("parentGroupName");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(sec_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // replace, not add, so only one list fragment ever sits in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_MovieReview, MovieReviewsFragment.newInstance(position, group_child, sec_name, parentGroupName))
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by SimpleHeaderRecyclerAdapter2 with the row's position, id, image id, section name,
     * parent group name and critic rating text ("" when unrated).
     */
    @Override
    public void MovieReviewItemSelected(int item_position, String item_id, String image_id, String news_name,
                                        String parentGroupName, String str_cr, String full_desc) {
        // The dialog goes up before the blocking requests below and is dismissed on both ways out,
        // the early return included.
        Progress progress = new Progress(this);
        progress.setCancelable(false);
        progress.show();

        String url = "http://vijaykarnataka.indiatimes.com/feeds/appstoryshowopt.cms?feedtype=sjson&type=movie&ids=" + item_id;
        Log.e("url inside MovieReviewItemSelected", url);
        List<detail_items> result = null;
        try {
            HttpResponse response = new DefaultHttpClient().execute(new HttpPost(url));
            String responseText = EntityUtils.toString(response.getEntity(), "UTF-8");
            // The feed is a JSON array, and Java erases generic types at runtime. The TypeToken
            // gives Gson the List<detail_items> element type.
            result = new Gson().fromJson(responseText, new TypeToken<List<detail_items>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request or parsing failed: nothing to show
        if (result == null || result.isEmpty()) {
            progress.dismiss();
            return;
        }
        // Only the first entry of the returned list is used.
        detail_items review = result.get(0);
        // defaultString turns a null story into "", so contains and substringBetween below never
        // get null.
        String news_details = StringUtils.defaultString(review.getStory());

        // The trailer code is looked up as BookmarksMovieReviewsFragment does: the review's video
        // feed, overridden by a WATCH marker in the story.
        String youtubeCode = null;
        try {
            // A missing video entry, a failed request or an empty items list throws inside this
            // block. The catch then leaves youtubeCode null.
            String vid_id = review.getVdo().get(0).getId();
            String url1 = "http://timesofindia.indiatimes.com/showfeed.cms?feedtype=sjson&version=v4&tag=vdo&msid=" + vid_id;
            HttpResponse response1 = new DefaultHttpClient().execute(new HttpPost(url1));
            Youtube_model result1 = new Gson().fromJson(EntityUtils.toString(response1.getEntity(), "UTF-8"), Youtube_model.class);
            youtubeCode = result1.getItems().get(0).getYt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A WATCH marker in the story wins over the feed's code. For example, a story containing
        // <strong>WATCH: and <video id="abc"></video> gives "abc" from substringBetween, and
        // removing the quotes leaves abc.
        if (news_details.contains("<strong>WATCH:") && StringUtils.substringBetween(news_details, "id=", "></video>") != null) {
            youtubeCode = StringUtils.substringBetween(news_details, "id=", "></video>").replace("\"", "");
        }

        // The rating stays 0 when str_cr is "". Text such as "3.5" gives 3.5f, so any non-empty
        // value must be a number.
        float flot_cr = 0;
        if (!str_cr.equals("")) {
            flot_cr = Float.valueOf(str_cr);
        }
        progress.dismiss();

        // The panel is rebuilt for every pick.
        draggablePanel.removeAllViews();
        // The panel places its top and bottom fragments through this manager when initializeView
        // runs, so the manager is set first.
        draggablePanel.setFragmentManager(getSupportFragmentManager());
        // This drops the previous pick's player, so the listener cannot act on it before the new
        // player initializes.
        youtubePlayer = null;
        // With no trailer code the top shows the poster. With no image id the poster gets "".
        draggablePanel.setTopFragment(youtubeCode != null ? youtubeFragment(youtubeCode)
                : new ImagePosterFragment(image_id != null ? "http://vijaykarnataka.indiatimes.com/photo.cms?photoid=" + image_id : ""));
        draggablePanel.setBottomFragment(new MoviePosterFragment(flot_cr, 0f, review, news_details));
        draggablePanel.setDraggableListener(new DraggableListener() {
            @Override
            public void onMaximized() {
                // Maximizing the panel resumes a paused trailer.
                if (youtubePlayer != null && !youtubePlayer.isPlaying())
                    youtubePlayer.play();
            }

            @Override
            public void onMinimized() {
            }

            @Override
            public void onClosedToLeft() {
                // Closing the panel to either side pauses the video rather than releasing it.
                pauseVideo();
            }

            @Override
            public void onClosedToRight() {
                pauseVideo();
            }
        });
        // This builds the panel from the manager, fragments and listener set above, so it must
        // come last.
        draggablePanel.initializeView();
    }

    /**
     * Returns a player fragment. On a fresh initialization it stores the player in youtubePlayer
     * and loads the given code. A restored or failed initialization leaves the field null, so play
     * and pause calls do nothing.
     */
    private Fragment youtubeFragment(final String youtubeCode) {
        YouTubePlayerSupportFragment youtubeFragment = new YouTubePlayerSupportFragment();
        youtubeFragment.initialize(YOUTUBE_API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                if (!wasRestored) {
                    youtubePlayer = player;
                    youtubePlayer.loadVideo(youtubeCode);
                    youtubePlayer.setShowFullscreenButton(true);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
            }
        });
        return youtubeFragment;
    }

    /**
     * The video is paused only while it is playing.
     */
    private void pauseVideo() {
        if (youtubePlayer != null && youtubePlayer.isPlaying())
            youtubePlayer.pause();
    }
}

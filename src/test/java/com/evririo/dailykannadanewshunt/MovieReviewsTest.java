/*
 * Drives the movie reviews screen under Robolectric. It checks the rating column of the list and
 * what tapping a row puts in the draggable panel's top and lower fragments. It also checks that a
 * recreated screen rebuilds its rows and that screens whose list fails to load close. Finally it
 * checks how MoviePosterFragment splits a story by its headings and turns a minute count into
 * hours and minutes. Rows are tapped and fields read through VideoTest's pick, text and section
 * helpers, so both files read the screens the same way.
 */
package com.evririo.dailykannadanewshunt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.dataclass.detail_items;
import com.evririo.dailykannadanewshunt.fragment.ImagePosterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import static com.evririo.dailykannadanewshunt.VideoTest.pick;
import static com.evririo.dailykannadanewshunt.VideoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MovieReviewsTest extends AppTestSupport {

    /**
     * Reads the critic-rating text of the row-th child the RecyclerView currently holds;
     * getChildAt counts attached children, so the row must already be laid out on screen.
     */
    private static String rating(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_rat_crit)).getText().toString();
    }

    @Test
    public void pickedReviewShowsItsDetailsBelowTheTrailer() throws Exception {
        launchMain("");
        // Position 5 indexes the section list; the failure test below repoints entry 5 to make
        // this same screen's load fail.
        ActivityController<YoutubeSampleAcctivity> screen = launch(YoutubeSampleAcctivity.class, VideoTest.section(5, "Movie Reviews"));
        YoutubeSampleAcctivity reviews = screen.get();
        settle(100);
        RecyclerView list = (RecyclerView) reviews.findViewById(R.id.recycler);
        assertEquals("3.5/5", rating(list, 0));
        // A review without a rating leaves the list column empty, while its detail below shows
        // "0.0".
        assertEquals("", rating(list, 1));

        Fragment top = pick(reviews, 0);
        // The top fragment's view is a single TextView naming the loaded video code; "(playing)"
        // shows the code was loaded and started.
        assertEquals("YouTube video rainSong810yt (playing)", ((TextView) top.getView()).getText().toString());
        Fragment below = reviews.getSupportFragmentManager().findFragmentById(R.id.second_view);
        assertEquals("Rain Song movie review", text(below, R.id.txt_hl));
        assertEquals("3.5", text(below, R.id.txt_rate_crit));
        assertEquals("Romance, Drama", text(below, R.id.txt_genre));
        assertEquals("A. Kumar", text(below, R.id.txt_dir));
        assertEquals("Ravi, Meera", text(below, R.id.txt_cast));
        assertEquals("2 hours 15 minutes", text(below, R.id.txt_dur));
        // Story and Review parts are joined by a blank line, each with its own label.
        assertEquals("Story : A young man falls in love during the monsoon. \n\nReview: The songs carry the film and the rain looks lovely.",
                text(below, R.id.txt_details_news));

        // the WATCH marker in the story names the trailer; no rating
        top = pick(reviews, 1);
        assertEquals("YouTube video hillStation411 (playing)", ((TextView) top.getView()).getText().toString());
        assertEquals("0.0", text(reviews.getSupportFragmentManager().findFragmentById(R.id.second_view), R.id.txt_rate_crit));

        // no trailer: the poster
        assertTrue(pick(reviews, 2) instanceof ImagePosterFragment);

        // turning the device builds the screen again from its list
        screen.recreate();
        settle(100);
        // The list row is read again from the new activity returned by screen.get(), not the old
        // reference.
        assertEquals("3.5/5", rating((RecyclerView) screen.get().findViewById(R.id.recycler), 0));
    }

    @Test
    public void listsThatFailToLoadCloseTheirScreens() throws Exception {
        loadSections();
        // Entries 4 and 5 get list URLs with msids that the expectations below treat as failing to
        // load, so both screens start with a broken list.
        DataHolder.getNews().getItems().get(4).setDefaulturl("http://vijaykarnataka.indiatimes.com/feeds/applist.cms?feedtype=sjson&msid=399");
        DataHolder.getNews().getItems().get(5).setDefaulturl("http://vijaykarnataka.indiatimes.com/feeds/applist.cms?feedtype=sjson&msid=499");
        // The reviews screen finishes and leaves the "Try Other Sections" toast; the videos screen
        // is only checked for finishing.
        assertTrue(launch(YoutubeSampleAcctivity.class, VideoTest.section(5, "Movie Reviews")).get().isFinishing());
        assertEquals("Try Other Sections", ShadowToast.getTextOfLatestToast());
        assertTrue(launch(VideoSampleActivity.class, VideoTest.section(4, "Videos")).get().isFinishing());
    }

    /** What MoviePosterFragment shows for a review with this story and duration. */
    private static String[] poster(String story, String duration) {
        // Builds a review with a fixed synopsis and the given duration, so cases without usable
        // headings show "The synopsis." as their story.
        detail_items review = new detail_items();
        review.setSyn("The synopsis.");
        review.setDu(duration);
        MoviePosterFragment fragment = new MoviePosterFragment(3f, 4f, review, story);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the add at once, so the fragment's view exists before its fields are
        // read; the result holds the details text first and the duration text second.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return new String[]{text(fragment, R.id.txt_details_news), text(fragment, R.id.txt_dur)};
    }

    @Test
    public void reviewTextIsCutByItsHeadings() throws Exception {
        // Bold Story and Review headings cut the text into two parts, e.g. "S." and "R.".
        assertEquals("Story : S. \n\nReview: R.", poster("<strong>Story:</strong> S. <strong>Review:</strong> R.", "")[0]);
        // A lone Synopsis heading fills the Story part and leaves the rest as its text.
        assertEquals("Story : \n\nS only.", poster("<strong>Synopsis</strong> S only.", "")[0]);
        assertEquals("Review : \n\nR only.", poster("<strong>Review</strong> R only.", "")[0]);
        // Text before the Story heading keeps only its bold heading "Verdict" as a first line; its
        // body "V." is dropped.
        assertEquals("Verdict\n\nStory : S. \n\nReview: R.",
                poster("<strong>Verdict</strong> V. <strong>Story:</strong> S. <strong>Review:</strong> R.", "")[0]);
        // Without bold headings a plain "Review:" still splits off the review, and the story falls
        // back to the synopsis.
        assertEquals("Story : \nThe synopsis.\n\nReview : \nR.", poster("Intro. Review: R.", "")[0]);
        assertEquals("Story : \nThe synopsis.", poster("Intro only.", "")[0]);
        // An unclosed bold Story heading is not treated as a heading, so only the synopsis shows.
        assertEquals("Story : \nThe synopsis.", poster("<strong>Story: S.", "")[0]);
    }

    @Test
    public void durationInMinutesReadsAsHoursAndMinutes() throws Exception {
        // 96 minutes reads as 96 / 60 = 1 hour and 96 % 60 = 36 minutes.
        assertEquals("1 hours 36 minutes", poster("", "96 min")[1]);
        // A duration with no number leaves nothing before " minutes".
        assertEquals(" minutes", poster("", "unknown")[1]);
    }
}

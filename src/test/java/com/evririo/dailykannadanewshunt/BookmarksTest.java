/*
 * Robolectric tests of the bookmarks screen. Ids are stored as comma-separated strings in the
 * bookmarks preferences, one key per content type, and they decide which headlines each pager tab
 * shows. Tapping a row either starts another activity or swaps fragments into the drag view. The
 * static helpers page, row and headline are also used by DeepLinkTest, and page must run first
 * because row and headline read from the view it returns. Each test seeds the preferences before
 * MainActivity is launched.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter4;
import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter5;
import com.evririo.dailykannadanewshunt.adapter.SimpleHeaderRecyclerAdapter7;
import com.evririo.dailykannadanewshunt.fragment.ImagePosterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.evririo.dailykannadanewshunt.VideoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest extends AppTestSupport {

    /** Shows the bookmarks page and returns its view. */
    static View page(MainActivity main, int tab) throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vpPager);
        pager.setCurrentItem(tab);
        settle(200);
        return ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, tab)).getView();
    }

    /**
     * Only adapter position 0 is looked up. findViewHolderForAdapterPosition returns null when
     * that position has no laid-out holder, so callers need the page to have at least one row on
     * screen.
     */
    static RecyclerView.ViewHolder row(View page) {
        return ((RecyclerView) page.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0);
    }

    /**
     * Row layouts differ: when the row has no txt_hl view, the headline is read from txt_in
     * instead.
     */
    static String headline(View page) {
        View row = row(page).itemView;
        TextView headline = (TextView) row.findViewById(R.id.txt_hl);
        return (headline != null ? headline : (TextView) row.findViewById(R.id.txt_in)).getText().toString();
    }

    @Test
    public void storedBookmarksFillTheirTabsAndOpenTheirScreens() throws Exception {
        // The reviews key holds three ids so that positions 0, 1 and 2 of tab 2 exist for the
        // clicks further down.
        DetailsNewsTest.bookmarks().edit().putString("item_ids_news", "201").putString("item_ids_photos", "302")
                .putString("item_ids_movieReviews", "412,413,410").commit();
        loadSections();
        ActivityController<MainActivity> screen = launch(MainActivity.class, new Intent().putExtra("key", ""));
        MainActivity main = screen.get();
        // The bookmarks screen is reached through the txt_bookmarks view, and the toolbar title
        // confirms the switch.
        main.findViewById(R.id.txt_bookmarks).performClick();
        settle(200);
        assertEquals("My Bookmarks", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());

        View news = page(main, 0);
        assertEquals("Monsoon reaches the coast two days early", headline(news));
        row(news).itemView.performClick();
        // The started intent carries the stored id 201 unchanged as item_id.
        assertEquals("201", shadowOf(main).getNextStartedActivity().getStringExtra("item_id"));

        View photos = page(main, 1);
        assertEquals("Flower show at Lalbagh", headline(photos));
        row(photos).itemView.performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoStoryNewActivity.class.getName(), gallery.getComponent().getClassName());
        // Photo bookmarks open PhotoStoryNewActivity with isPhoto true, while the photo-story tab
        // in the next test sends it false.
        assertTrue(gallery.getBooleanExtra("isPhoto", false));

        // Tab 3 has no stored ids, so its no-items label is visible instead of rows.
        View empty = page(main, 3);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_no_items).getVisibility());

        View reviews = page(main, 2);
        assertEquals("Old Town movie review", headline(reviews));
        // no trailer: the poster; the next review's trailer still plays
        row(reviews).itemView.performClick();
        settle(200);
        // Review rows open their content inside MainActivity, so the check reads the fragment in
        // drag_view rather than a started intent.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.drag_view) instanceof ImagePosterFragment);
        // no image, and a WATCH marker without a video: the poster too
        ((RecyclerView) reviews.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(200);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.drag_view) instanceof ImagePosterFragment);
        // Position 2 holds id 410, the third stored id, so the rows follow the stored order: 412,
        // 413 and 410 map to positions 0, 1 and 2.
        View rainSong = ((RecyclerView) reviews.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("3.5/5", ((TextView) rainSong.findViewById(R.id.txt_rat_crit)).getText().toString());
        rainSong.performClick();
        settle(200);
        // With a trailer, drag_view holds a fragment whose view is a single TextView naming the
        // video, and second_view shows the review's headline and duration.
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.drag_view);
        assertEquals("YouTube video rainSong810yt (playing)", ((TextView) top.getView()).getText().toString());
        Fragment below = main.getSupportFragmentManager().findFragmentById(R.id.second_view);
        assertEquals("Rain Song movie review", text(below, R.id.txt_hl));
        assertEquals("2 hours 15 minutes", text(below, R.id.txt_dur));

        // turning the device starts the screen over
        screen.recreate();
        // The toolbar is read from screen.get(), because recreate replaces the activity and the
        // old main no longer holds the live views.
        assertEquals("Top News", ((Toolbar) screen.get().findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void photoStoryBookmarkOpensTheStoryPager() throws Exception {
        // story 299 is gone from the server
        DetailsNewsTest.bookmarks().edit().putString("item_ids_photoStories", "301").putString("item_ids_news", "299").commit();
        MainActivity main = launchMain("");
        // Here the bookmarks screen is opened by calling onNavigationDrawerItemSelected directly
        // with position 0 and true, not by clicking txt_bookmarks.
        main.onNavigationDrawerItemSelected(0, "", 0, true);
        settle(200);
        // The only stored news id loads nothing, so tab 0 shows the no-items label rather than a
        // row.
        assertEquals(View.VISIBLE, page(main, 0).findViewById(R.id.txt_no_items).getVisibility());
        View stories = page(main, 3);
        assertEquals("A day at the Mysuru palace", headline(stories));
        row(stories).itemView.performClick();
        Intent story = shadowOf(main).getNextStartedActivity();
        assertEquals("301", story.getStringExtra("item_id"));
        // The default of true passed here makes the check fail if the isPhoto extra were left out
        // altogether.
        assertFalse(story.getBooleanExtra("isPhoto", true));
    }

    @Test
    public void listsWithoutDataHaveNoRows() {
        // Each adapter is built with null data and has to report zero rows rather than throw.
        assertEquals(0, new SimpleHeaderRecyclerAdapter4(RuntimeEnvironment.getApplication(), null, null, null).getItemCount());
        assertEquals(0, new SimpleHeaderRecyclerAdapter5(RuntimeEnvironment.getApplication(), null, null, null).getItemCount());
        assertEquals(0, new SimpleHeaderRecyclerAdapter7(RuntimeEnvironment.getApplication(), null, null, null).getItemCount());
    }
}

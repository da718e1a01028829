/*
 * Checks that a shared link of the form id,Type lands on the Favourites screen, with the pager on
 * that type's tab and the linked item as its first row. The first test goes through SplashScreen,
 * waits until it has queued the next activity, and then starts MainActivity from it. The second
 * test hands the same strings straight to launchMain. Pages and headlines are read with
 * BookmarksTest's helpers.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.evririo.dailykannadanewshunt.BookmarksTest.headline;
import static com.evririo.dailykannadanewshunt.BookmarksTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends AppTestSupport {

    /**
     * The current tab is read before page() is called, because page itself sets the current item
     * and would make that check pass whatever the link chose.
     */
    private static void assertFavourite(MainActivity main, int tab, String headline) throws Exception {
        assertEquals("Favourites", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.vpPager)).getCurrentItem());
        assertEquals(headline, headline(page(main, tab)));
    }

    @Test
    public void sharedLinkOpensFavouritesOnItsTab() throws Exception {
        final SplashScreen splash = launch(SplashScreen.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.news-share.example/test?id=302,Photo"))).get();
        // waitFor is given 15000 and a check that a started activity is queued.
        // peekNextStartedActivity, unlike getNextStartedActivity, leaves the intent in place for
        // startNext to take.
        waitFor(15000, new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        MainActivity main = startNext(splash, MainActivity.class);
        settle(200);
        assertFavourite(main, 1, "Flower show at Lalbagh");
    }

    @Test
    public void eachTypeHasItsTab() throws Exception {
        // Types map to tabs: News to 0, MovieReviews to 2 and PhotoStory to 3, while the Photo
        // link above maps to 1.
        assertFavourite(launchMain("201,News"), 0, "Monsoon reaches the coast two days early");
        assertFavourite(launchMain("410,MovieReviews"), 2, "Rain Song movie review");
        assertFavourite(launchMain("301,PhotoStory"), 3, "A day at the Mysuru palace");
    }
}

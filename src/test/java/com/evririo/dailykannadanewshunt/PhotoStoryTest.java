/*
 * Checks the photo screen in its two modes: a photo story opened from the main list, and a gallery
 * opened directly with isPhoto true. For each it checks the auto pager's page count and caption,
 * the bookmark item storing the id under a key per mode, and the share text.
 * assertBookmarkAndShare carries the bookmark and share checks both tests use. An unknown gallery
 * must close the screen with a toast.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoStoryTest extends AppTestSupport {

    private static void assertBookmarkAndShare(PhotoStoryNewActivity photos, String key, String link) throws Exception {
        settle(100);
        MenuItem bookmark = ((Toolbar) photos.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_bookmark);
        photos.onOptionsItemSelected(bookmark);
        assertEquals(link.substring(link.indexOf('=') + 1, link.indexOf(',')), DetailsNewsTest.bookmarks().getString(key, null));
        // The bookmark item's icon must switch to the bookmark_set drawable once selected.
        assertEquals(R.drawable.bookmark_set, shadowOf(bookmark.getIcon()).getCreatedFromResId());

        shadowOf(photos).clickMenuItem(R.id.action_share);
        // Sharing starts a chooser whose EXTRA_INTENT wraps the real share intent, so the text is
        // read from that inner intent.
        Intent share = shadowOf(photos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message so a wrong ending shows the whole share text.
        assertTrue(text, text.endsWith(link));
    }

    @Test
    public void photoStoryRowOpensTheAutoPager() throws Exception {
        MainActivity main = launchMain("");
        ((RecyclerView) main.findViewById(R.id.recycler)).getChildAt(2).performClick();
        PhotoStoryNewActivity photos = startNext(main, PhotoStoryNewActivity.class);
        // The extra defaults to true here, so false proves the row sent isPhoto as false.
        assertFalse(photos.getIntent().getBooleanExtra("isPhoto", true));

        ViewPager pager = (ViewPager) photos.findViewById(R.id.my_auto_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The counter starts on the first of the three pages.
        assertEquals("< 1 / 3 >", ((TextView) pager.findViewById(R.id.txt_page_count)).getText().toString());
        assertEquals("The palace lit up at dusk.", ((TextView) pager.findViewById(R.id.txt_photo_cap)).getText().toString());

        assertBookmarkAndShare(photos, "item_ids_photoStories", "https://www.story-link.example/test?id=301,PhotoStory");
    }

    @Test
    public void galleryKeepsItsOwnBookmarks() throws Exception {
        launchMain("");
        PhotoStoryNewActivity photos = launch(PhotoStoryNewActivity.class, new Intent().putExtra("item_id", "302")
                .putExtra("image_id", "9302").putExtra("news_name", "Top News").putExtra("isPhoto", true)).get();
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.my_auto_view_pager)).getAdapter().getCount());

        assertBookmarkAndShare(photos, "item_ids_photos", "https://www.story-link.example/test?id=302,Photo");
        // A gallery bookmark writes only the photos key; the photo story key stays empty.
        assertEquals("", DetailsNewsTest.bookmarks().getString("item_ids_photoStories", ""));

        // a gallery that no longer exists closes, leaving the one stored before unshown
        photos = launch(PhotoStoryNewActivity.class, new Intent().putExtra("item_id", "399")
                .putExtra("image_id", "9399").putExtra("news_name", "Top News").putExtra("isPhoto", true)).get();
        // The unknown gallery's screen finishes itself and shows "Could not load this story".
        assertTrue(photos.isFinishing());
        assertEquals("Could not load this story", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests of the story details screen. Stories are launched by id through the intent
 * built by story(), and the body is checked after it has been split into tab-indented paragraphs.
 * When a story fails to load, the activity finishes and shows a toast. The toolbar's bookmark and
 * share actions are tested against the MyBookmarks_News preferences. bookmarks() returns those
 * preferences, and BookmarksTest also uses it to seed stored ids. The paragraph assertions fix the
 * exact spacing, so any change to how sentences are joined shows up here.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsNewsTest extends AppTestSupport {

    /**
     * Builds the extras the details screen starts with, and parentGroupName chooses the host the
     * story is read from. The cast on null selects the String overload of putExtra, since a bare
     * null would be ambiguous.
     */
    static Intent story(String id, String parentGroupName) {
        return new Intent().putExtra("item_position", 0).putExtra("item_id", id).putExtra("image_id", (String) null)
                .putExtra("news_name", "Top News").putExtra("parentGroupName", parentGroupName);
    }

    static String text(DetailsNewsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /**
     * Bookmarked ids live in this file under keys such as item_ids_news, each one a
     * comma-separated list of ids.
     */
    static SharedPreferences bookmarks() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyBookmarks_News", Context.MODE_PRIVATE);
    }

    @Test
    public void storyRowOpensTheStoryInParagraphs() throws Exception {
        MainActivity main = launchMain("");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler);
        // Child 0 is the header, so child 1 is the first story row below it, which is the bus
        // story.
        list.getChildAt(1).performClick();
        DetailsNewsActivity details = startNext(main, DetailsNewsActivity.class);
        settle(100);

        // This story has no image, so its headline is read from img_main2, while story 201 below
        // puts its headline in txt_main.
        assertEquals("City buses to run on electric power from June", text(details, R.id.img_main2));
        assertEquals("\t\tThe transport corporation will add three hundred electric buses. \n\n\t\t"
                + " The first fifty arrive in June.  Fares stay the same. \n\n\t\t", text(details, R.id.txt_details_news));
    }

    @Test
    public void paragraphsJoinTwoSentencesAfterTheFirst() throws Exception {
        // five sentences after the <strong> dateline: one, then two a paragraph
        DetailsNewsActivity details = launch(DetailsNewsActivity.class, story("201", "")).get();
        assertEquals("Monsoon reaches the coast two days early", text(details, R.id.txt_main));
        // Five sentences make three paragraphs of 1, 2 and 2 sentences. Each paragraph opens with
        // two tabs, the later ones with a space after the tabs. Sentences within a paragraph are
        // joined by two spaces, and each full paragraph ends with a space and a blank line.
        assertEquals("\t\tThe monsoon reached the coast on Monday. \n\n\t\t"
                + " It came two days ahead of the forecast.  Fishermen have been told to stay ashore. \n\n\t\t"
                + " Schools in three districts will stay closed on Tuesday.  The weather office expects heavy rain all week. \n\n\t\t",
                text(details, R.id.txt_details_news));
        // two sentences
        details = launch(DetailsNewsActivity.class, story("204", "")).get();
        // With two sentences the second stands alone; a trailing one-sentence paragraph ends in a
        // single space, with no blank line or tabs after it.
        assertEquals("\t\tThe actor signed three films on Friday. \n\n\t\t Shooting of the first starts next month in Mysuru. ",
                text(details, R.id.txt_details_news));
    }

    @Test
    public void beautyPageantsStoryComesFromItsOwnHost() throws Exception {
        // Only the group name differs from the other launches, and it alone switches the host the
        // story is read from.
        DetailsNewsActivity details = launch(DetailsNewsActivity.class, story("206", "Beauty Pageants")).get();
        assertEquals("State pageant finalists announced", text(details, R.id.txt_main));
    }

    @Test
    public void storyThatFailsToLoadClosesTheScreen() throws Exception {
        // neither host has story 299
        for (String group : new String[]{"", "Beauty Pageants"}) {
            DetailsNewsActivity details = launch(DetailsNewsActivity.class, story("299", group)).get();
            // Both hosts take the same failure path: the screen finishes itself and shows the
            // toast.
            assertTrue(details.isFinishing());
            assertEquals("Could not load this story", ShadowToast.getTextOfLatestToast());
        }
        // a story without a body still shows its headline
        DetailsNewsActivity details = launch(DetailsNewsActivity.class, story("203", "")).get();
        // Id 203 has a headline but no body, and the screen stays open instead of taking the
        // failure path above.
        assertEquals("Live results page", text(details, R.id.img_main2));
    }

    @Test
    public void bookmarkTogglesAndShareSendsTheStoryLink() throws Exception {
        bookmarks().edit().putString("item_ids_news", "1201").commit();
        DetailsNewsActivity details = launch(DetailsNewsActivity.class, story("201", "")).get();
        settle(100);
        MenuItem bookmark = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_bookmark);
        // "1201" is not "201"
        assertEquals(R.drawable.bookmark, shadowOf(bookmark.getIcon()).getCreatedFromResId());

        details.onOptionsItemSelected(bookmark);
        // Adding appends after a comma: the stored 1201 plus 201 gives 1201,201.
        assertEquals("1201,201", bookmarks().getString("item_ids_news", null));
        assertEquals(R.drawable.bookmark_set, shadowOf(bookmark.getIcon()).getCreatedFromResId());
        assertEquals("Bookmarked Successfully..", ShadowToast.getTextOfLatestToast());

        // toggling off drops every copy and leaves no leading comma
        bookmarks().edit().putString("item_ids_news", "201,1201,5,201").commit();
        details.onOptionsItemSelected(bookmark);
        assertEquals("1201,5", bookmarks().getString("item_ids_news", null));
        assertEquals(R.drawable.bookmark, shadowOf(bookmark.getIcon()).getCreatedFromResId());
        bookmarks().edit().putString("item_ids_news", "201").commit();
        details.onOptionsItemSelected(bookmark);
        // Removing the only id leaves an empty string, not null and not a lone comma.
        assertEquals("", bookmarks().getString("item_ids_news", null));

        shadowOf(details).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // Sharing goes through a chooser, and the real share intent travels as its EXTRA_INTENT
        // extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("https://play.google.com/store/apps/details?id=com.evririo.dailykannadanewshunt\n"));
        // The text starts with the store link on its own line and ends with an id,Type link of the
        // kind DeepLinkTest opens. The subject is the headline followed by two newlines.
        assertTrue(text, text.endsWith("https://www.news-share.example/test?id=201,News"));
        assertEquals("Monsoon reaches the coast two days early\n\n", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}

/*
 * Drives MainActivity's navigation drawer as a user would, clicking groups and children of the
 * ExpandableListView by flat position. Each outcome is checked: a list replacing the container
 * fragment, a started activity with its extras, or a toast when nothing opens. The main field
 * holds the activity each test launches, and every helper reads it, so a test must assign it
 * before calling them. Some tests repoint section or list URLs in DataHolder so that the next load
 * fails, then check that no stale list or sections are shown.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evririo.dailykannadanewshunt.fragment.BookMarksFragment;
import com.evririo.dailykannadanewshunt.fragment.News_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every branch of MainActivity.onNavigationDrawerItemSelected, reached through the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTestSupport {

    private MainActivity main;

    private ExpandableListView drawerList() {
        return (ExpandableListView) main.findViewById(R.id.expandable_list);
    }

    private void pickGroup(int group) throws Exception {
        ExpandableListView list = drawerList();
        // The group's flat position shifts as groups above it open and close, so it is recomputed
        // on each click from the packed position, and the listener receives a null view.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        settle(100);
    }

    private void pickChild(int group, int child) throws Exception {
        ExpandableListView list = drawerList();
        // A child has a row in the list only while its group is expanded, so a collapsed group is
        // clicked open first.
        if (!list.isGroupExpanded(group))
            pickGroup(group);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        settle(100);
    }

    private String title() {
        return String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
    }

    /**
     * Takes the next queued started intent and checks its class before the caller reads extras; it
     * fails if nothing was started.
     */
    private Intent started(Class<?> type) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void groupsOpenTheirScreens() throws Exception {
        main = launchMain("");
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // the toolbar's home button slides the drawer open
        final int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        shadowOf(main).clickMenuItem(android.R.id.home);
        // The check is for settling, not open, because the click on home only starts the drawer
        // sliding.
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);

        // news group: its list replaces Top News; its first story has no image, so a text header
        pickGroup(1);
        // Picking a group closes the drawer as well as loading that group's list.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals("Karnataka", title());
        View container = main.findViewById(R.id.container);
        assertEquals("City buses to run on electric power from June", ((TextView) container.findViewById(R.id.img_main2)).getText().toString());
        assertEquals(View.GONE, container.findViewById(R.id.img_main).getVisibility());
        assertTrue(MainActivityTest.rows(container).startsWith("Monsoon reaches the coast two days early|"));

        // Groups 2 to 5 each start another activity, and started() takes one queued intent per
        // click.
        pickGroup(2);
        assertEquals("http://m.cricbuzz.com/", started(WebViewActivity.class).getStringExtra("web_url"));
        pickGroup(3);
        assertEquals("http://vijaykarnataka.indiatimes.com/jobs", started(WebViewActivity.class).getStringExtra("web_url"));
        pickGroup(4);
        assertEquals("Videos", started(VideoSampleActivity.class).getStringExtra("sec_name"));
        pickGroup(5);
        assertEquals("Movie Reviews", started(YoutubeSampleAcctivity.class).getStringExtra("sec_name"));

        main.findViewById(R.id.txt_bookmarks).performClick();
        settle(100);
        assertEquals("My Bookmarks", title());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BookMarksFragment);
    }

    @Test
    public void childrenOpenTheirScreens() throws Exception {
        main = launchMain("");
        // Cinema: movie reviews, video and web children
        pickChild(7, 0);
        Intent reviews = started(YoutubeSampleAcctivity.class);
        assertEquals("Reviews", reviews.getStringExtra("sec_name"));
        assertEquals("Cinema", reviews.getStringExtra("parentGroupName"));
        pickChild(7, 1);
        assertEquals("Trailers", started(VideoSampleActivity.class).getStringExtra("sec_name"));
        pickChild(7, 2);
        // The third Cinema child opens nothing: a toast appears and no activity is queued.
        assertEquals("Try Other Sections", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Entertainment: a plain child shows its list
        pickChild(6, 0);
        assertEquals("Sandalwood", title());
        assertTrue(MainActivityTest.rows(main.findViewById(R.id.container)).startsWith("Monsoon reaches the coast two days early|"));
    }

    /**
     * Reads a child's label from the list's on-screen children. getChildAt counts from the first
     * visible row, so the flat position is offset by getFirstVisiblePosition.
     */
    private String childName(int group, int child) {
        ExpandableListView list = drawerList();
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void openingAGroupClosesTheOpenOne() throws Exception {
        main = launchMain("");
        pickGroup(6);
        pickGroup(7);
        // Only one group stays expanded at a time: opening 7 collapses 6.
        assertFalse(drawerList().isGroupExpanded(6));
        // The labels read under group 7 must be its own, not those left over from 6.
        assertEquals("Reviews", childName(7, 0));
        assertEquals("Trailers", childName(7, 1));
        pickChild(7, 1);
        assertEquals("Trailers", started(VideoSampleActivity.class).getStringExtra("sec_name"));

        // a group with fewer children below an open one with more
        pickGroup(8);
        assertFalse(drawerList().isGroupExpanded(7));
        assertEquals("Pageant News", childName(8, 0));
        // a group whose sections fail to load shows none, not the last group's
        pickGroup(8);
        // The second click collapses 8, so this count, taken with every group closed, is the
        // baseline.
        int closed = drawerList().getCount();
        pickGroup(7);
        // Group 8's section URL is repointed before it opens again. A count equal to the baseline
        // shows both that 7 collapsed and that 8 lists no children.
        DataHolder.getNews().getItems().get(8).setSectionurl("http://vijaykarnataka.indiatimes.com/feeds/appsections.cms?feedtype=sjson&msid=599");
        pickGroup(8);
        assertEquals(closed, drawerList().getCount());
    }

    @Test
    public void childWithSubSectionsFillsTheToolbarSpinner() throws Exception {
        main = launchMain("");
        // Entertainment's second child has sub-sections, which fill the toolbar spinner in place
        // of a title, so the title is empty.
        pickChild(6, 1);
        settle(300);
        Spinner spinner = (Spinner) main.findViewById(R.id.spin);
        assertEquals(3, spinner.getCount());
        assertEquals("Film News", spinner.getItemAtPosition(0));
        assertEquals("Movie Reviews", spinner.getItemAtPosition(1));
        assertEquals("", title());
        // sub-section 0 is shown
        View container = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("Film festival opens with a record entry", ((TextView) container.findViewById(R.id.txt_main)).getText().toString());
        // Clears any queued started intent, so that started() below reads only the one caused by
        // the spinner selection.
        shadowOf(main).getNextStartedActivity();

        spinner.setSelection(1);
        settle(300);
        Intent reviews = started(YoutubeSampleAcctivity.class);
        // Sub-section 1 opens the reviews screen with its spinner position and parent group as
        // extras. Sub-section 2 only shows a toast, and selecting 0 again puts a News_Fragment
        // back in the container.
        assertEquals(1, reviews.getIntExtra("position", -1));
        assertEquals("Entertainment", reviews.getStringExtra("parentGroupName"));

        spinner.setSelection(2);
        settle(300);
        assertEquals("Try Other Sections", ShadowToast.getTextOfLatestToast());

        spinner.setSelection(0);
        settle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof News_Fragment);
    }

    @Test
    public void sectionsThatFailToLoadShowNoOtherList() throws Exception {
        main = launchMain("");
        pickGroup(6);
        Object topNews = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // With section 1's URL failing, child 1 of group 6 is selected directly. The result is a
        // toast, no spinner, the latest dialog no longer showing, and the Top News fragment still
        // in place.
        DataHolder.getSections().getItems().get(1).setSectionurl("http://vijaykarnataka.indiatimes.com/feeds/appsections.cms?feedtype=sjson&msid=599");
        main.onNavigationDrawerItemSelected(1, "child", 6, false);
        assertEquals("Try Other Sections", ShadowToast.getTextOfLatestToast());
        assertEquals(null, main.findViewById(R.id.spin));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(topNews, main.getSupportFragmentManager().findFragmentById(R.id.container));

        // a section whose list fails to load shows none, not the last list
        DataHolder.getNews().getItems().get(1).setDefaulturl("http://vijaykarnataka.indiatimes.com/feeds/applist.cms?feedtype=sjson&msid=199");
        // The earlier toast is cleared so that the check below can only see one raised by this
        // load.
        ShadowToast.reset();
        pickGroup(1);
        assertEquals("Try Other Sections", ShadowToast.getTextOfLatestToast());
        // The container still holds a fragment, but that fragment's view is null.
        assertEquals(null, main.getSupportFragmentManager().findFragmentById(R.id.container).getView());
    }

    @Test
    public void catalogRowOpensTheAppsLink() throws Exception {
        main = launchMain("");
        RecyclerView adds = (RecyclerView) main.findViewById(R.id.recycler_adds);
        // The catalog holds one app, whose row shows a numbered name and opens its store link with
        // ACTION_VIEW.
        assertEquals(1, adds.getAdapter().getItemCount());
        View row = adds.getChildAt(0);
        assertEquals("1. Kannada Crossword", ((TextView) row.findViewById(R.id.tv_appname)).getText().toString());
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.crossword", open.getDataString());
    }
}

/*
 * Tests the video section screen and holds pick, text and section, which MovieReviewsTest also
 * uses. A tapped row chooses the panel's top fragment by what the item has: a YouTube code gives
 * the YouTube player fragment, only a plain URL a VideoView, and neither an ImagePosterFragment.
 * The lower fragment shows the headline and text. Closing the DraggablePanel pauses the player and
 * maximizing resumes it. A recreated screen rebuilds its list.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evririo.dailykannadanewshunt.fragment.ImagePosterFragment;
import com.github.pedrovgs.DraggablePanel;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTestSupport {

    /** Taps a row of the list and returns the fragment now on top of the panel. */
    static Fragment pick(AppCompatActivity screen, int row) throws Exception {
        ((RecyclerView) screen.findViewById(R.id.recycler)).getChildAt(row).performClick();
        // Waits after the click so the fragment transactions run before the drag_view container is
        // read.
        settle(200);
        return screen.getSupportFragmentManager().findFragmentById(R.id.drag_view);
    }

    /**
     * Reads a TextView by id from the fragment's view; a fragment without a view or such a
     * TextView makes the calling test fail.
     */
    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Builds the intent a section screen expects: position indexes the section list, with a group
     * marker, the section name and an empty parent group name.
     */
    static Intent section(int position, String name) {
        return new Intent().putExtra("position", position).putExtra("group_child", "group")
                .putExtra("sec_name", name).putExtra("parentGroupName", "");
    }

    @Test
    public void pickedVideoFillsThePanelByWhatItHas() throws Exception {
        launchMain("");
        ActivityController<VideoSampleActivity> screen = launch(VideoSampleActivity.class, section(4, "Videos"));
        VideoSampleActivity videos = screen.get();
        settle(100);
        // The second row's duration column shows "4:05".
        assertEquals("4:05", ((TextView) ((RecyclerView) videos.findViewById(R.id.recycler)).getChildAt(1).findViewById(R.id.txt_dur)).getText().toString());

        // a YouTube code: the YouTube player; maximizing plays, closing pauses
        Fragment top = pick(videos, 0);
        assertTrue(top instanceof YouTubePlayerSupportFragment);
        assertEquals("YouTube video cRoad310yt (playing)", ((TextView) top.getView()).getText().toString());
        Fragment below = videos.getSupportFragmentManager().findFragmentById(R.id.second_view);
        assertEquals("Trailer: The Coastal Road", text(below, R.id.txt_hl));
        assertEquals("The first trailer of the road movie was released on Friday.", text(below, R.id.txt_details_news));
        DraggablePanel panel = (DraggablePanel) videos.findViewById(R.id.draggable_panel);
        // Closing to the right pauses the YouTube player, and maximizing starts it again.
        panel.closeToRight();
        assertEquals("YouTube video cRoad310yt (paused)", ((TextView) top.getView()).getText().toString());
        panel.maximize();
        assertEquals("YouTube video cRoad310yt (playing)", ((TextView) top.getView()).getText().toString());

        // neither: the image poster; closing and maximizing have no player to reach
        top = pick(videos, 2);
        final ImagePosterFragment poster = (ImagePosterFragment) top;
        // The poster image is set asynchronously, so this waits up to 5000 ms for a drawable.
        waitFor(5000, new Callable<Boolean>() {
            public Boolean call() {
                return poster.img_poster.getDrawable() != null;
            }
        });
        panel.closeToLeft();
        panel.maximize();

        // only a plain URL: the video player plays it
        top = pick(videos, 1);
        ShadowVideoView player = shadowOf((VideoView) top.getView());
        // The VideoView is given the item's plain URL and is started at once.
        assertEquals("http://vijaykarnataka.indiatimes.com/video/311.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        panel.closeToLeft();
        // Closing the panel pauses the VideoView.
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());

        // turning the device builds the screen again from its list
        screen.recreate();
        settle(100);
        // The row is read from the recreated activity, not the one held in videos.
        assertEquals("4:05", ((TextView) ((RecyclerView) screen.get().findViewById(R.id.recycler)).getChildAt(1).findViewById(R.id.txt_dur)).getText().toString());
    }
}

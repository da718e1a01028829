/*
 * Tests the splash screen. With a network it loads the sections and the data behind
 * DataHolder.getAdds, then starts MainActivity with an empty "key" extra. When the data arrives
 * only after the splash has waited 6.5 seconds, main still opens. Without a network an internet
 * dialog appears, and its negative button closes the screen. waitFor is given a time limit and a
 * condition on the next started activity, because the loads finish outside the test's own steps.
 */
package com.evririo.dailykannadanewshunt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends AppTestSupport {

    @Test
    public void launchLoadsSectionsAndCatalogThenOpensMain() throws Exception {
        final SplashScreen splash = launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).get();
        waitFor(15000, new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        // Both shared holders must be filled by the time main is started.
        assertEquals("Top News", DataHolder.getNews().getItems().get(0).getName());
        assertEquals(2, DataHolder.getAdds().size());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("key"));
    }

    @Test
    public void dataLoadedAfterTheTimerStillOpensMain() throws Exception {
        final List<Runnable> dataLoad = new ArrayList<Runnable>();
        // Replacing the AsyncTask executor queues the data-load task instead of running it,
        // holding the load back while time passes.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable task) {
                dataLoad.add(task);
            }
        });
        final SplashScreen splash = launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).get();
        settle(6500);
        // After 6.5 seconds without data no activity has started, so the timer alone does not open
        // main.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The held task is run on its own thread; main must open once it completes.
        new Thread(dataLoad.get(0)).start();
        waitFor(10000, new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheInternetDialog() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check see no connection before the splash
        // starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This App Requires Internet Connection. Please Connect to Working Internet Connection!",
                shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog and finishes the splash screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(50);
        assertTrue(splash.isFinishing());
    }
}

package com.evririo.dailykannadanewshunt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evririo.dailykannadanewshunt.dataclass.News_Items;
import com.google.gson.Gson;

import org.apache.commons.io.IOUtils;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.FeedServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the feed stand-in, and waiting for what the app delivers on the main
 * looper (Volley, Glide, AsyncTask, the splash timer).
 */
public abstract class AppTestSupport {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        FeedServer.start();
    }

    /** What SplashScreen hands on: the sections feed (main_url) in DataHolder, and an apps catalog. */
    public static void loadSections() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.main_url);
        DataHolder.setNews(new Gson().fromJson(IOUtils.toString(new URL(url), "UTF-8"), News_Items.class));
        HashMap<String, String> app = new HashMap<String, String>();
        app.put(SplashScreen.KEY_appname, "Kannada Crossword");
        app.put(SplashScreen.KEY_image, "http://apps-catalog.example/Add_Folder/Catalog/crossword.png");
        app.put(SplashScreen.KEY_link, "https://play.google.com/store/apps/details?id=com.example.crossword");
        DataHolder.setAdds(new ArrayList<HashMap<String, String>>(Collections.singletonList(app)));
    }

    /** Opens MainActivity as SplashScreen does, with the given deep-link key ("" for none). */
    public static MainActivity launchMain(String key) throws Exception {
        loadSections();
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("key", key)).get();
        settle(100);
        return main;
    }

    /** Runs the main looper until the condition holds, failing after the given time. */
    public static void waitFor(long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper, and its clock for animations, for the given time, for work that shows
     * nothing to wait for.
     */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " but got " + next,
                next != null && type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }
}

package com.evririo.dailykannadanewshunt;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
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
        assertEquals("Top News", DataHolder.getNews().getItems().get(0).getName());
        assertEquals(2, DataHolder.getAdds().size());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("key"));
    }
}

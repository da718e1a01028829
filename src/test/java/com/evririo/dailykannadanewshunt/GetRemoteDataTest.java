/*
 * Tests GetRemoteData's three fetch methods by listening for the local broadcast each one sends on
 * Constant.REMOTE_DATA_INTENT. The methods are a Volley request, a direct request and a read of
 * conf.json from a given folder. broadcastOf registers a receiver, runs the call, waits until the
 * receiver has stored an intent, and then unregisters it. The STATUS extra tells SUCCESS from
 * ERROR, and the body travels in SERVICE_RESPONSE.
 */
package com.evririo.dailykannadanewshunt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetRemoteDataTest extends AppTestSupport {

    /**
     * A list feed URL; the failure test replaces 601 with 699 to get a URL that does not load.
     */
    private static final String LIST = "http://vijaykarnataka.indiatimes.com/feeds/applist.cms?feedtype=sjson&msid=601";

    /**
     * TemporaryFolder gives each test a new empty folder, so the failure test's folder has no
     * conf.json.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Written by the receiver and read by the wait condition. It is reset to null before each call
     * so that an earlier broadcast is not taken for the new one.
     */
    private Intent received;

    /** Runs one call and returns the broadcast it sends. */
    private Intent broadcastOf(Runnable call) throws Exception {
        received = null;
        Context context = RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received = intent;
            }
        };
        // The receiver is registered before the call runs, so a broadcast sent during the call is
        // not missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(Constant.REMOTE_DATA_INTENT));
        call.run();
        waitFor(10000, new Callable<Boolean>() {
            public Boolean call() {
                return received != null;
            }
        });
        // Unregistering stops this receiver from overwriting received during later calls.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        return received;
    }

    @Test
    public void eachCallBroadcastsTheBody() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        Intent volley = broadcastOf(new Runnable() {
            public void run() {
                new GetRemoteData(context, LIST).FeatchRemoteDataVolley();
            }
        });
        assertEquals(Constant.SUCCESS, volley.getIntExtra(Constant.STATUS, -1));
        assertTrue(volley.getStringExtra(Constant.SERVICE_RESPONSE).contains("State pageant finalists announced"));

        Intent direct = broadcastOf(new Runnable() {
            public void run() {
                new GetRemoteData(context, LIST).FeatchRemoteData();
            }
        });
        assertEquals(Constant.SUCCESS, direct.getIntExtra(Constant.STATUS, -1));
        // For the same URL, the direct request has to return exactly the body the Volley request
        // returned.
        assertEquals(volley.getStringExtra(Constant.SERVICE_RESPONSE), direct.getStringExtra(Constant.SERVICE_RESPONSE));

        // fetchjsonfromsdcard is given the folder path, and the file's content comes back
        // unchanged as the body.
        FileUtils.writeStringToFile(new File(folder.getRoot(), "conf.json"), "{\"feeds\":1}", "UTF-8");
        Intent file = broadcastOf(new Runnable() {
            public void run() {
                new GetRemoteData(context, folder.getRoot().getPath()).fetchjsonfromsdcard();
            }
        });
        assertEquals(Constant.SUCCESS, file.getIntExtra(Constant.STATUS, -1));
        assertEquals("{\"feeds\":1}", file.getStringExtra(Constant.SERVICE_RESPONSE));
    }

    @Test
    public void failuresBroadcastError() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        Intent direct = broadcastOf(new Runnable() {
            public void run() {
                new GetRemoteData(context, LIST.replace("601", "699")).FeatchRemoteData();
            }
        });
        assertEquals(Constant.ERROR, direct.getIntExtra(Constant.STATUS, -1));

        Intent file = broadcastOf(new Runnable() {
            public void run() {
                new GetRemoteData(context, folder.getRoot().getPath()).fetchjsonfromsdcard();
            }
        });
        assertEquals(Constant.ERROR, file.getIntExtra(Constant.STATUS, -1));
    }
}

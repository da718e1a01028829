/*
 * Creates one shared Volley RequestQueue lazily on the first getInstance call and returns that
 * same instance afterwards. Later calls ignore their context argument.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley RequestQueue of the app, bound to the application context.
 */
public class MySingleton {
    private static MySingleton mInstance;
    private RequestQueue mRequestQueue;

    private MySingleton(Context context) {
        // The queue is bound to the application context, so it does not keep an activity that may
        // later be destroyed.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized makes two threads that call this first wait for each other, so only one
     * instance is ever created.
     */
    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}

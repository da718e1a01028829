package com.evririo.dailykannadanewshunt;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog each screen shows while it fetches its feed.
 */
public class Progress extends ProgressDialog {

    public Progress(Context context) {
        super(context);
        setMessage("Loading...");
    }
}

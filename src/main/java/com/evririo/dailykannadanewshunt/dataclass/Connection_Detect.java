/*
 * Reports whether a network is connected, through the system ConnectivityManager. It returns false
 * when the service or an active network is missing.
 */
package com.evririo.dailykannadanewshunt.dataclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connection_Detect {
    /**
     * The context is kept as given, and each check looks the service up through it again.
     */
    private Context mContext;

    public Connection_Detect(Context context) {
        this.mContext = context;
    }

    /**
     * True when the device has a connected network.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null)
            return false;
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

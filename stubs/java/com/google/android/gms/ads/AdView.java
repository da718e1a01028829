/*
 * Stand-in for the ad service's banner view (stubs/, see README): an ad service is not rebuilt here.
 * It is an empty view that can stand in layouts; loadAd never fills it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}

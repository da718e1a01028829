/*
 * Stand-in for the ad service's AdRequest (stubs/, see README): an ad service is not rebuilt here.
 * A request carries nothing; no ad is ever filled.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Opens WebViewActivity with a web_url extra and checks that its WebView loads exactly that URL.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest extends AppTestSupport {

    @Test
    public void webSectionShowsItsUrl() throws Exception {
        WebViewActivity web = launch(WebViewActivity.class, new Intent().putExtra("web_url", "http://m.cricbuzz.com/")).get();
        // getLastLoadedUrl reports the last URL passed to the WebView's loadUrl.
        assertEquals("http://m.cricbuzz.com/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}

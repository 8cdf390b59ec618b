/*
 * Robolectric test of WebPlayerVC: its WebView is loaded with a Twitter search URL at once, while
 * the loading progress stays visible until radio_delay_seconds has passed, after which the
 * progress is gone and the page is shown.
 */
package com.zalvarex.calnono.webview.ui;

import static com.zalvarex.calnono.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPlayerTest {

    @Test
    public void pageLoadsAndShowsAfterTheDelay() throws Exception {
        WebPlayerVC radio = AppDriver.start(WebPlayerVC.class);
        WebView page = (WebView) radio.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://twitter.com/search?q="));
        assertEquals(View.VISIBLE, radio.findViewById(R.id.progress_loading).getVisibility());
        // Idles 500 ms less than the delay: with a delay of 3 s that is 2500 ms, and the progress
        // must still be visible.
        idle(radio.getResources().getInteger(R.integer.radio_delay_seconds) * 1000 - 500);
        assertEquals(View.VISIBLE, radio.findViewById(R.id.progress_loading).getVisibility());
        // 600 ms more puts the total 100 ms past the delay (3100 ms in the example), so the switch
        // must have happened.
        idle(600);
        assertEquals(View.GONE, radio.findViewById(R.id.progress_loading).getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
    }
}

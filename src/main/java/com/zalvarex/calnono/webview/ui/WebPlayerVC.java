/*
 * Web screen that loads a fixed search page into the inherited WebView. A progress indicator stays
 * visible until HideLoadingTask reveals the view after a resource-configured delay.
 */
package com.zalvarex.calnono.webview.ui;

import android.os.Bundle;
import android.os.Handler;

import com.calnono.valenciadedonjuan.R;

public class WebPlayerVC extends WebViewVC {

    private Handler handler;
    private Runnable hideProgressTask = new HideLoadingTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        webView.loadUrl("https://twitter.com/search?q=Coyanza%2C%20OR%20Valencia%20OR%20de%20OR%20Don%20OR%20Juan%20%23ValenciadeDonJuan%20OR%20%23ValenciadDJuan%20OR%20%23ValenciadDonJuan%20OR%20%23Coyanza&src=typd");
        // The delay is in seconds: 3 becomes 3000 ms for postDelayed, while 0 or less reveals the
        // view immediately.
        int delay = getResources().getInteger(R.integer.radio_delay_seconds);
        if (delay > 0) {
            handler.postDelayed(hideProgressTask, delay * 1000);
        } else {
            hideProgressTask.run();
        }
    }

    /**
     * The replacement layout must still hold the webview and home_button ids used by WebViewVC,
     * plus progress_loading for HideLoadingTask.
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.radio_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task means the delayed reveal never runs once the screen is gone.
        this.handler.removeCallbacks(hideProgressTask);
        this.webView.loadDataWithBaseURL("", "<HTML><BODY></BODY></HTML>", "text/html", "utf-8", "");
    }

}

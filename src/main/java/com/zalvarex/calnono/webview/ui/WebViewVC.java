/*
 * Base activity for web screens. onCreate inflates the layout the subclass chooses and wires the
 * home button. It also enables JavaScript, zoom and CustomWebViewClient before any subclass loads
 * a URL.
 */
package com.zalvarex.calnono.webview.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.calnono.valenciadedonjuan.R;

public abstract class WebViewVC extends Activity {

    /**
     * Set in onCreate, so subclasses may use it only after super.onCreate returns.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        this.webView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.home_button).setOnClickListener(new HomeButtonListener(this));
        initWebView();
    }

    protected int getLayoutId() {
        return R.layout.webview_activity;
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new CustomWebViewClient(this));
    }

}

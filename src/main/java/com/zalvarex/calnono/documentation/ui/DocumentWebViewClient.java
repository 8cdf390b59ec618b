/*
 * WebView client for DocumentOnlineVC that logs page load errors with their code and keeps
 * navigation inside the same view.
 */
package com.zalvarex.calnono.documentation.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvarex.calnono.utils.CalnonoLogger;

final class DocumentWebViewClient extends WebViewClient {

	final DocumentOnlineVC activity;
	
	
	DocumentWebViewClient(DocumentOnlineVC activity) {
		this.activity = activity;
	}
	
	
	

	@Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		CalnonoLogger.logError("Error loading the web "+errorCode);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url here and returning true tells the WebView the navigation is handled, so
        // followed links stay in this view.
        view.loadUrl(url);
        return true;
    }
	
}

/*
 * WebView client that WebViewVC installs: it loads every followed link in the same view and logs
 * each load failure with its numeric error code.
 */
package com.zalvarex.calnono.webview.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvarex.calnono.utils.CalnonoLogger;

final class CustomWebViewClient extends WebViewClient {

	final WebViewVC webViewVC;

	CustomWebViewClient(final WebViewVC webViewVC) {
		this.webViewVC = webViewVC;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		CalnonoLogger.logError("Error loading the web " + errorCode);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the load was handled, so the page arrives only through
		// this explicit call.
		view.loadUrl(url);
		return true;
	}

}

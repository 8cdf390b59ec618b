/*
 * Home-button handler that WebViewVC attaches; each click returns to the main menu.
 */
package com.zalvarex.calnono.webview.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class HomeButtonListener implements View.OnClickListener {

	final WebViewVC webViewVC;

	HomeButtonListener(final WebViewVC activity) {
		this.webViewVC = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(webViewVC, MainMenuVC.class);
		// CLEAR_TOP finishes the screens above an existing main menu instead of stacking a new
		// one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		webViewVC.startActivity(intent);
	}

}

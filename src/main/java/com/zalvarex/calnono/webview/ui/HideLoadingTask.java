/*
 * Runnable that hides the player screen's progress indicator and shows its web view; WebPlayerVC
 * runs it after the configured delay, or at once.
 */
package com.zalvarex.calnono.webview.ui;

import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class HideLoadingTask implements Runnable {

	final WebPlayerVC playerVC;

	HideLoadingTask(final WebPlayerVC playerVC) {
		this.playerVC = playerVC;
	}

	@Override
	public final void run() {
		playerVC.findViewById(R.id.progress_loading).setVisibility(View.GONE);
		playerVC.findViewById(R.id.webview).setVisibility(View.VISIBLE);
	}

}

/*
 * Makes ProfileVC's loading indicator visible on the UI thread. ProfileVC.showLoading posts it,
 * and ProfileHideLoadingRunnable reverses it.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class ProfileShowLoadingRunnable implements Runnable {
	final ProfileVC owner;
	
	ProfileShowLoadingRunnable(final ProfileVC owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.findViewById(R.id.loading_indicator).setVisibility(View.VISIBLE);
	}
}

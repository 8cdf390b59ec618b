/*
 * Hides ProfileVC's loading indicator when posted by hideLoading. INVISIBLE keeps the view's
 * layout space, unlike GONE.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class ProfileHideLoadingRunnable implements Runnable {
	final ProfileVC owner;
	
	ProfileHideLoadingRunnable(ProfileVC owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.findViewById(R.id.loading_indicator).setVisibility(View.INVISIBLE);
	}
}

/*
 * Clears the sync overlay by hiding the loading indicator through hideLoading and removing
 * profile_sync_blocker from the layout with GONE.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class ProfileHideSyncBlockerRunnable implements Runnable {
	final ProfileVC owner;
	
	ProfileHideSyncBlockerRunnable(final ProfileVC owner) {
		this.owner = owner;
	}

	public final void run() {
	    owner.hideLoading();
	    owner.findViewById(R.id.profile_sync_blocker).setVisibility(View.GONE);
	}
}

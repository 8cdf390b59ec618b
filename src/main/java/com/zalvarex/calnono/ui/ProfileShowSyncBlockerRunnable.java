/*
 * Shows the profile_sync_blocker view plus the loading indicator. ProfileVC.setSyncBlockerVisible
 * posts it while UserManager reports a login in progress.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class ProfileShowSyncBlockerRunnable implements Runnable {
	final ProfileVC owner;
	
	ProfileShowSyncBlockerRunnable(final ProfileVC owner) {
		this.owner = owner;
	}

	public final void run() {
	    owner.findViewById(R.id.profile_sync_blocker).setVisibility(View.VISIBLE);
        owner.showLoading();
	}
}

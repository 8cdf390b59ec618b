/*
 * UI-thread runnable that warns the ProfileVC user that the stored profile changed while they were
 * editing. It offers to ignore the change or to reload the form from the new profile.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.UserProfile;

final class ProfileChangedDialogRunnable implements Runnable {
	final ProfileVC owner;
	private final UserProfile profile;
	
	ProfileChangedDialogRunnable(final ProfileVC owner, final UserProfile profile) {
		this.owner = owner;
		this.profile = profile;
	}

	public final void run() {
	    // Ignore has a null listener and only closes the dialog. Reload hands the new profile to
	    // ProfileReloadListener.
	    new AlertDialog.Builder(owner).setTitle(R.string.profile_changed_while_editing_title)
	        .setMessage(R.string.profile_changed_while_editing_message)
	        .setPositiveButton(R.string.profile_changed_ignore_button, null)
	        .setNegativeButton(R.string.profile_changed_reload_button, new ProfileReloadListener(this, profile))
	        .show();
	}
}

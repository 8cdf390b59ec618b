/*
 * Reload button handler of the dialog built by ProfileChangedDialogRunnable.
 */
package com.zalvarex.calnono.ui;

import android.content.DialogInterface;

import com.zalvarex.calnono.UserProfile;

final class ProfileReloadListener implements DialogInterface.OnClickListener {
	final ProfileChangedDialogRunnable parent;
	private final UserProfile profile;
	
	ProfileReloadListener(final ProfileChangedDialogRunnable parent, final UserProfile profile) {
		this.parent = parent;
		this.profile = profile;
	}

	public final void onClick(DialogInterface dialog, int which) {
        // Passing null saved state makes ProfileLoadThread take every field from the new profile.
        // This overwrites the user's edits and updates owner.profile.
        parent.owner.populateForm(null, profile);
	}
}

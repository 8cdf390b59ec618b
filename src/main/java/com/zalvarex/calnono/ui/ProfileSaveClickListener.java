/*
 * Save button handler that delegates to ProfileVC.saveProfile, which starts a new
 * ProfileSaveThread per tap.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

final class ProfileSaveClickListener implements View.OnClickListener {
	final ProfileVC owner;

	ProfileSaveClickListener(final ProfileVC owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		owner.saveProfile();
	}
}

/*
 * Home button handler in ProfileVC that navigates to the main menu through confirmDiscardThen, so
 * unsaved edits may prompt first.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

final class ProfileHomeClickListener implements View.OnClickListener {
	final ProfileVC owner;
	
	ProfileHomeClickListener(final ProfileVC owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		owner.confirmDiscardThen(new ProfileHomeNavigateRunnable(this));
	}
}

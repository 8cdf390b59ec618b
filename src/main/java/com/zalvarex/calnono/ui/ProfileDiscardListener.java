/*
 * Positive-button handler of the discard confirmation in ProfileVC.confirmDiscardThen. It runs the
 * pending action, such as finishing or going home, and does nothing when the action is null.
 */
package com.zalvarex.calnono.ui;

import android.content.DialogInterface;

final class ProfileDiscardListener implements DialogInterface.OnClickListener {
	final ProfileVC owner;
	private final Runnable action;
	
	ProfileDiscardListener(final ProfileVC owner, final Runnable action) {
		this.owner = owner;
		this.action = action;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if(action != null)
			action.run();
	}
}

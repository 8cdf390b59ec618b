/*
 * Runnable for the UI thread that shows an OK-only alert with the given message resource under an
 * error title.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;

import com.calnono.valenciadedonjuan.R;

final class NewUserErrorRunnable implements Runnable {
	final NewUserVC owner;
	private final boolean userTitle;
	private final int messageId;
	
	NewUserErrorRunnable(final NewUserVC owner, final int messageId) {
		this.owner = owner;
		// Set to true here, so run uses error_submiting_title_user as the dialog title.
		this.userTitle = true;
		this.messageId = messageId;
	}

	public final void run() {
		new AlertDialog.Builder(owner).setTitle(userTitle ? R.string.error_submiting_title_user : R.string.error_submiting_title_server).setMessage(messageId).setPositiveButton(R.string.ok, null).show();
	}
}

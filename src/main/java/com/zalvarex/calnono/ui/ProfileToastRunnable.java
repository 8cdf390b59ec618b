/*
 * Shows a short toast with the given string resource. ProfileVC.showToast posts it so worker
 * threads such as ProfileSaveThread can report results.
 */
package com.zalvarex.calnono.ui;

import android.widget.Toast;

final class ProfileToastRunnable implements Runnable {
	final ProfileVC owner;
	private final int messageId;
	
	ProfileToastRunnable(final ProfileVC owner, final int messageId) {
		this.owner = owner;
		this.messageId = messageId;
	}

	public final void run() {
		Toast.makeText(owner, messageId, Toast.LENGTH_SHORT).show();
	}
}

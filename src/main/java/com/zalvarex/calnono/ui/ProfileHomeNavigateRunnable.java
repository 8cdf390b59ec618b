/*
 * Runs after the discard check and opens MainMenuVC from ProfileVC. FLAG_ACTIVITY_CLEAR_TOP closes
 * the activities above an existing MainMenuVC instead of stacking another one.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;

final class ProfileHomeNavigateRunnable implements Runnable {
	final ProfileHomeClickListener parent;
	
	ProfileHomeNavigateRunnable(final ProfileHomeClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		Intent goToMainClient = new Intent(parent.owner, MainMenuVC.class);
		goToMainClient.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		parent.owner.startActivity(goToMainClient);
	}
}

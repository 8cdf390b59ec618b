/*
 * Click handler that returns from NewUserVC to MainMenuVC. FLAG_ACTIVITY_CLEAR_TOP closes the
 * activities above an existing MainMenuVC in the task instead of stacking another one.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

final class NewUserHomeClickListener implements View.OnClickListener {
	final NewUserVC owner;
	
	NewUserHomeClickListener(final NewUserVC owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent goToMainClient = new Intent(owner, MainMenuVC.class);
		goToMainClient.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(goToMainClient);
	}
}

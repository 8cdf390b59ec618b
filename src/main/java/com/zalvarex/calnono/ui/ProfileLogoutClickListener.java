/*
 * Logout button handler in ProfileVC that asks for confirmation before logging out.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;
import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class ProfileLogoutClickListener implements View.OnClickListener {
	final ProfileVC owner;
	
	ProfileLogoutClickListener(final ProfileVC owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		// Only Yes has a handler (ProfileLogoutConfirmListener); No just closes the dialog and
		// keeps the session.
		new AlertDialog.Builder(owner).setTitle(R.string.logout_confirmation_title)
				.setMessage(R.string.logout_confirmation_message)
				.setPositiveButton(R.string.yes, new ProfileLogoutConfirmListener(this))
				.setNegativeButton(R.string.no, null)
				.show();
	}
}

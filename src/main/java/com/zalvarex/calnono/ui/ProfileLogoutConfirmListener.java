/*
 * Yes handler of the logout dialog: it logs out through Credentials and then finishes ProfileVC.
 */
package com.zalvarex.calnono.ui;

import android.content.DialogInterface;

import com.zalvarex.calnono.Credentials;

final class ProfileLogoutConfirmListener implements DialogInterface.OnClickListener {
	final ProfileLogoutClickListener parent;
	
	ProfileLogoutConfirmListener(final ProfileLogoutClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Credentials.logout();
        // ProfileVC.onResume also finishes the activity whenever isLoggedIn is false.
        parent.owner.finish();
	}
}

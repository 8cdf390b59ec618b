/*
 * UI-thread runnable that shows a long toast on NewUserVC telling the user that registration
 * succeeded.
 */
package com.zalvarex.calnono.ui;

import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;

final class NewUserRegisterSuccessRunnable implements Runnable {
	final NewUserVC owner;
	
	NewUserRegisterSuccessRunnable(final NewUserVC owner) {
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner, R.string.register_successful, Toast.LENGTH_LONG).show();
	}
}

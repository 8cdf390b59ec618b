/*
 * Submit button handler for NewUserVC that runs the registration on a separate
 * NewUserSubmitThread.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

final class NewUserSubmitClickListener implements View.OnClickListener {
	final NewUserVC owner;
	
	NewUserSubmitClickListener(final NewUserVC owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		// Ignores the tap while owner.submitting is set; the thread sets the flag before
		// submitRegistration and clears it afterwards.
		if(!owner.submitting)
			(new NewUserSubmitThread(this)).start();
	}
}

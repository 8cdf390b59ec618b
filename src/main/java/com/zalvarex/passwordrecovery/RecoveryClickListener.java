/*
 * Starts a RecoveryThread per click so the blocking request stays off the UI thread;
 * PasswordRecovery ignores overlaps.
 */
package com.zalvarex.passwordrecovery;

import android.view.View;

final class RecoveryClickListener implements View.OnClickListener {

	final PasswordRecoveryVC passwordRecoveryVC;

	RecoveryClickListener(final PasswordRecoveryVC passwordRecoveryVC) {
		this.passwordRecoveryVC = passwordRecoveryVC;
	}

	@Override
	public final void onClick(View view) {
		new RecoveryThread(this).start();
	}

}

/*
 * Runnable posted to the UI thread when no recovery is running: it shows the submit button and
 * hides the progress view, reversing ShowProgressTask.
 */
package com.zalvarex.passwordrecovery;

import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class HideProgressTask implements Runnable {

	final PasswordRecoveryVC passwordRecoveryVC;

	HideProgressTask(final PasswordRecoveryVC passwordRecoveryVC) {
		this.passwordRecoveryVC = passwordRecoveryVC;
	}

	@Override
	public final void run() {
		passwordRecoveryVC.findViewById(R.id.login_button_login).setVisibility(View.VISIBLE);
		passwordRecoveryVC.findViewById(R.id.login_process).setVisibility(View.GONE);
	}

}

/*
 * Posted by PasswordRecoveryVC while a request runs: it hides the submit button and shows the
 * progress view until HideProgressTask reverses both.
 */
package com.zalvarex.passwordrecovery;

import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class ShowProgressTask implements Runnable {

	final PasswordRecoveryVC passwordRecoveryVC;

	ShowProgressTask(final PasswordRecoveryVC passwordRecoveryVC) {
		this.passwordRecoveryVC = passwordRecoveryVC;
	}

	@Override
	public final void run() {
		passwordRecoveryVC.findViewById(R.id.login_button_login).setVisibility(View.GONE);
		passwordRecoveryVC.findViewById(R.id.login_process).setVisibility(View.VISIBLE);
	}
}

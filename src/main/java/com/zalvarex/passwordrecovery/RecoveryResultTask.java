/*
 * Turns a recovery result into an alert message on the UI thread, defaulting to the generic server
 * error.
 */
package com.zalvarex.passwordrecovery;

import android.app.AlertDialog;

import com.calnono.valenciadedonjuan.R;

final class RecoveryResultTask implements Runnable {

	final PasswordRecoveryVC passwordRecoveryVC;

	private final RecoveryResult result;

	RecoveryResultTask(final PasswordRecoveryVC passwordRecoveryVC, final RecoveryResult result) {
		this.passwordRecoveryVC = passwordRecoveryVC;
		this.result = result;
	}

	@Override
	public final void run() {
		int messageResource = R.string.generic_server_error;
		if (result != null) {
			// isOk selects mail sent, status 201 via isCreated selects invalid mail, and any other
			// status keeps the generic error.
			if (result.isOk()) {
				messageResource = R.string.password_recovery_mail_sent;
			} else if (result.isCreated())
				messageResource = R.string.password_recovery_invalid_mail;
			else if (!result.isOk()) {
				// keeps the generic server error message
			}
		} else {
			// Null comes from an offline device in PasswordRecovery.
			messageResource = R.string.could_not_connect_to_server;
		}
		new AlertDialog.Builder(passwordRecoveryVC).setMessage(messageResource)
				.setPositiveButton(R.string.ok, null).show();
	}

}

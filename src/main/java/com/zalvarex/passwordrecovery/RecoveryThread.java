/*
 * Background thread that reads the typed address and runs the blocking recovery request.
 */
package com.zalvarex.passwordrecovery;

import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;

final class RecoveryThread extends Thread {

	final RecoveryClickListener clickListener;

	RecoveryThread(final RecoveryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		// Background priority keeps the network wait from competing with the UI thread.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		String email = ((EditText) clickListener.passwordRecoveryVC.findViewById(R.id.pass_recovery_entry))
				.getText().toString();
		PasswordRecovery.requestRecovery(email);
	}

}

package com.zalvarex.calnono.ui;

final class NewUserSubmitThread extends Thread {
	final NewUserSubmitClickListener parent;
	
	NewUserSubmitThread(final NewUserSubmitClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Blocks parallel submits and is cleared once checkAndSendForm returns.
		parent.owner.submitting = true;
		parent.owner.checkAndSendForm();
		parent.owner.submitting = false;
	}
}

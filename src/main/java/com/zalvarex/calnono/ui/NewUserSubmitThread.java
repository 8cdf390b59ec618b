package com.zalvarex.calnono.ui;

final class NewUserSubmitThread extends Thread {
	final NewUserSubmitClickListener parent;
	
	NewUserSubmitThread(final NewUserSubmitClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Blocks parallel submits and is cleared once submitRegistration returns.
		parent.owner.submitting = true;
		NewUserVC.submitRegistration(parent.owner);
		parent.owner.submitting = false;
	}
}

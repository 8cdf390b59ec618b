/*
 * Runnable that finishes ProfileVC; it is the back-key action passed to confirmDiscardThen.
 */
package com.zalvarex.calnono.ui;

final class ProfileFinishRunnable implements Runnable {
	final ProfileVC owner;
	
	ProfileFinishRunnable(final ProfileVC owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.finish();
	}
}

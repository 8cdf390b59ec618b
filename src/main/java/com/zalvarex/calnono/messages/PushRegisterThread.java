/*
 * Background thread, started by startRegister, that runs PushRegistration.register off the
 * caller's thread.
 */
package com.zalvarex.calnono.messages;

final class PushRegisterThread extends Thread {
	final PushRegistration registration;

	PushRegisterThread(PushRegistration pushRegistration) {
		this.registration = pushRegistration;
	}

	public final void run() {
		this.registration.register();
	}

}

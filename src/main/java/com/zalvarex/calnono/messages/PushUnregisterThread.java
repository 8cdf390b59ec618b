/*
 * Background thread, started by startUnregister, that reads both stored ids and asks the server to
 * drop them; it does nothing when neither is stored.
 */
package com.zalvarex.calnono.messages;

final class PushUnregisterThread extends Thread {
	final PushRegistration registration;

	PushUnregisterThread(PushRegistration pushRegistration) {
		this.registration = pushRegistration;
	}

	public final void run() {
		String pushId = PushRegistration.getPushId();
		String xid = PushRegistration.getXid();

		if ((pushId != null) || (xid != null)) {
			PushRegistration.unregister(pushId, xid);
		}
	}
}

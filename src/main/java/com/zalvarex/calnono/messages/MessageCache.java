/*
 * Keeps at most one live Message object per id, holding each through a weak reference so a message
 * nobody else uses can still be garbage-collected.
 */
package com.zalvarex.calnono.messages;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class MessageCache {
	private static HashMap messageRefs = new HashMap();

	/**
	 * Returns the live Message for the id, or creates one and stores it, overwriting any entry
	 * whose message was already collected.
	 */
	public static synchronized Message acquire(long messageId) {
		Message message = find(messageId);
		if (message == null) {
			message = new Message(messageId, (byte) 0);
			messageRefs.put(messageId, new WeakReference(message));
		}

		return message;
	}

	public static Message find(long messageId) {
		WeakReference ref = (WeakReference) messageRefs.get(messageId);
		if (ref != null) {
			Message message = (Message) ref.get();
			if (message != null) {
				return message;
			}
		}

		return null;
	}

}

/*
 * Weakly caches Speaker objects by id, so callers share one instance while it stays reachable.
 */
package com.zalvarex.calnono.attendants;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class SpeakerRegistry {

	private static HashMap speakers = new HashMap();


	/**
	 * Synchronized create-if-missing: an unknown or collected id gets a fresh, empty Speaker.
	 */
	public static synchronized Speaker obtain(long id) {
		Speaker speaker = find(id);

		if (speaker == null) {
			speaker = new Speaker(id);
			speakers.put(Long.valueOf(id), new WeakReference(speaker));
		}

		return speaker;
	}

	public static Speaker find(long id) {
		Speaker speaker = null;
		// The long id is autoboxed to Long, which matches the keys that obtain stores.
		WeakReference reference = (WeakReference) speakers.get(id);

		if (reference != null) {
			speaker = (Speaker) reference.get();
		}
		return speaker;
	}

}

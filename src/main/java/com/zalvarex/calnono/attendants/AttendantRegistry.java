/*
 * Keeps at most one live Attendant per id through weak references, so an entry lasts only while
 * something else holds the object.
 */
package com.zalvarex.calnono.attendants;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class AttendantRegistry {

	private static HashMap attendants = new HashMap();


	/**
	 * Synchronized so that two callers can't both miss and create separate instances for the same
	 * id. A collected entry is replaced by a new, empty Attendant.
	 */
	public static synchronized Attendant obtain(long id) {
		Attendant attendant = find(id);
		if (attendant == null) {
			attendant = new Attendant(id);
			attendants.put(Long.valueOf(id), new WeakReference(attendant));
		}
		return attendant;
	}

	public static Attendant find(long id) {
		Attendant attendant = null;
		WeakReference reference = (WeakReference) attendants.get(Long
				.valueOf(id));
		if (reference != null) {
			attendant = (Attendant) reference.get();
		}
		return attendant;
	}

}

/*
 * Returns the live TimedEntry for an id when one is still reachable, unchanged even if the given
 * day, start or duration differ. Only a missing or collected instance is created anew with these
 * values.
 */
package com.zalvarex.calnono.schedule;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Instance registry for TimedEntry objects
 */
public final class TimedEntryCache {

	private static HashMap instances = new HashMap();

	public static synchronized TimedEntry obtain(long id, long dayId, int startTime, int durationMinutes) {
		TimedEntry item = null;
		WeakReference ref = (WeakReference)instances.get(id);
		if (ref != null) {
			item = (TimedEntry)ref.get();
		}
		if (item == null) {
			item = new TimedEntry(id, dayId, startTime, durationMinutes);
			instances.put(id, new WeakReference(item));
		}
		return item;
	}

}

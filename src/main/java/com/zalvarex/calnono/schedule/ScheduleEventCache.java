/*
 * Shares one ScheduleEvent per id while it stays reachable, holding it through a weak reference. A
 * live instance gets its duration, day id and start time overwritten, while its name, description
 * and other text keep their values. Otherwise a new event is created and recorded.
 */
package com.zalvarex.calnono.schedule;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ScheduleEventCache {

	/* instance map */
	private static HashMap instances = new HashMap();

	public static synchronized ScheduleEvent obtain(long id, long day, int startTime, int durationMinutes) {
		ScheduleEvent event = null;
		WeakReference ref = (WeakReference)instances.get(id);
		if (ref != null) {
			event = (ScheduleEvent)ref.get();
		}
		if (event != null) {
			event.setDuration(durationMinutes);
			event.setDayId(day);
			event.setStartTime(startTime);
		} else {
			event = new ScheduleEvent(id, day, startTime, durationMinutes, (byte)0);
			instances.put(id, new WeakReference(event));
		}
		return event;
	}
}

/*
 * Shares one ScheduleDay per id while it stays reachable, holding it through a weak reference.
 * obtain either overwrites the date of a live instance or creates and records a new one. lookup
 * returns null for unknown or collected ids.
 */
package com.zalvarex.calnono.schedule;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ScheduleDayCache {

	private static HashMap instances = new HashMap();

	public static synchronized ScheduleDay obtain(long id, int day, int month, int year) {
		ScheduleDay item = lookup(id);
		if (item != null) {
			item.setDay(day);
			item.setMonth(month);
			item.setYear(year);
		} else {
			item = new ScheduleDay(id, day, month, year, (byte)0);
			instances.put(id, new WeakReference<ScheduleDay>(item));
		}
		return item;
	}

	public static ScheduleDay lookup(long id) {
		WeakReference ref = (WeakReference<ScheduleDay>)instances.get(id);
		if (ref != null) {
			ScheduleDay item = (ScheduleDay)ref.get();
			if (item != null) {
				return item;
			}
		}
		return null;
	}
}

/*
 * Hands out one shared DateItem per id while it stays reachable, holding it through a weak
 * reference. obtain either refreshes the date fields of a live instance, so every holder sees the
 * new values, or creates and records a new one. lookup returns null once the instance has been
 * collected.
 */
package com.zalvarex.calnono.schedule;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class DateItemCache {

	private static HashMap instances = new HashMap();

	public static synchronized DateItem obtain(long id, int day, int month, int year) {
		DateItem item = lookup(id);
		if (item != null) {
			item.setDay(day);
			item.setMonth(month);
			item.setYear(year);
		} else {
			item = new DateItem(id, day, month, year, (byte) 0);
			instances.put(id, new WeakReference<DateItem>(item));
		}
		return item;
	}

	public static DateItem lookup(long id) {
		WeakReference<DateItem> ref = (WeakReference<DateItem>) instances.get(id);
		if (ref != null) {
			DateItem item = ref.get();
			if (item != null) {
				return item;
			}
		}
		return null;
	}
}

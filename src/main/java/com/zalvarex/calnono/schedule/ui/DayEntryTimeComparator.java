/*
 * Orders schedule items by date, earliest first, using the date's own compareTo; both arguments
 * must be ScheduleItem or the casts throw ClassCastException.
 */
package com.zalvarex.calnono.schedule.ui;

import com.zalvarex.calnono.schedule.ScheduleItem;

import java.util.Comparator;

final class DayEntryTimeComparator implements Comparator
{
	final DateInterestListAdapter	owner;


	DayEntryTimeComparator(DateInterestListAdapter dateInterestListAdapter)
	{
		owner = dateInterestListAdapter;
	}


	@Override
	public final int compare(Object first, Object second)
	{
		return ((ScheduleItem) first).getDate().compareTo(((ScheduleItem) second).getDate());
	}
}

/*
 * Handles a tap on one day tab: it redraws the highlight across the whole row of tabs in the
 * owning screen and, when the day actually changes, asks that screen to show the new day.
 */
package com.zalvarex.calnono.schedule.ui;

import android.view.View;
import android.view.ViewGroup;

import com.zalvarex.calnono.schedule.ScheduleDay;

final class DayTabClickListener implements View.OnClickListener
{
	final DayExplorerMainVC	owner;
	private final ViewGroup	container;
	private final ScheduleDay	day;


	DayTabClickListener(DayExplorerMainVC dayExplorerMainVC, ViewGroup tabsContainer, ScheduleDay tabDay)
	{
		owner = dayExplorerMainVC;
		container = tabsContainer;
		day = tabDay;
	}


	@Override
	public final void onClick(View view)
	{
		// Walks every child of the tab container so that only the tapped view stays highlighted
		// and is stored as the owner's selected view.
		for (int n = 0; n < container.getChildCount(); n++)
		{
			final View currentTab = container.getChildAt(n);
			if (view.equals(currentTab))
			{
				owner.setDayHighlighted(currentTab, true);
				owner.selectedView = currentTab;
			}
			else
			{
				owner.setDayHighlighted(currentTab, false);
			}
		}

		// Tapping the already selected day only refreshes the highlighting; showDay runs when no
		// day was selected yet or a different day was tapped.
		if ((owner.selectedDay == null) || !owner.selectedDay.equals(day))
		{
			owner.selectedDay = day;
			owner.showDay(owner.selectedView, day);
		}
	}
}

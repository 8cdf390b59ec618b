/*
 * Supplies the master list of the activities screen: for the selected day it joins activities from
 * AppDatabase with events from ScheduleFacade into one list behind an ActivityListAdapter.
 */
package com.zalvarex.calnono.schedule.ui;

import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.TimedScheduleItem;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

public class ActivitiesMasterFragmentVC extends DayExplorerMasterFragmentVC {


    @Override
    protected final ListAdapter createAdapter() {
        // Stays null while no day is selected, so no adapter is returned until a day is chosen.
        ActivityListAdapter adapter = null;

        ScheduleDay day = getSelectedDay();
        if (day != null) {
            ScheduleFacade.getInstance();
            ArrayList<TimedScheduleItem> list;
            if (day == null) {
                list = null;
            } else {
                // Activities go in before events, so the list keeps that order; a null result from
                // either source adds nothing, and an empty combined list still yields an adapter.
                list = new ArrayList<TimedScheduleItem>();
                ArrayList<TimedScheduleItem> activities = AppDatabase.getInstance().getActivitiesForDay(day);
                if (activities != null) {
                    list.addAll(activities);
                }
                ArrayList<TimedScheduleItem> dayItems = ScheduleFacade.getEventsForDay(day);
                if (dayItems != null) {
                    list.addAll(dayItems);
                }
            }

            if (list != null) {
                adapter = new ActivityListAdapter(getActivity(), list);
            }

        }
        return adapter;

    }


    @Override
    protected final String getEmptyMessage(){
        // Message for a day with no activities or events.
        return getString(R.string.activities_of_day_no_activities_yet);
    }
	
}

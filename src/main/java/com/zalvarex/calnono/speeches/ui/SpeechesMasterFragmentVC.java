/*
 * Master list for the speeches screen: it builds an ActivityListAdapter over the schedule facade's
 * events for the currently selected day and supplies the text shown when there are none.
 */
package com.zalvarex.calnono.speeches.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.ui.ActivityListAdapter;
import com.zalvarex.calnono.schedule.ui.DayExplorerMasterFragmentVC;

import java.util.ArrayList;

public class SpeechesMasterFragmentVC extends DayExplorerMasterFragmentVC {
    @Override
    protected final ListAdapter createAdapter() {
        final ScheduleDay day = getSelectedDay();
        final FragmentActivity activity = getActivity();

        // Returns null when no day is selected, when the fragment is not attached to an activity,
        // or when the facade has no event list for the day.
        if ((day != null) && (activity != null)) {
            final ScheduleFacade schedule = ScheduleFacade.getInstance();
            final ArrayList events = schedule.getEventsForDay(day);
            if (events != null) {
                return new ActivityListAdapter(activity, events);
            }
        }

        return null;
    }

    @Override
    protected final String getEmptyMessage() {
        return getString(R.string.speeches_no_speeches_yet);
    }
}

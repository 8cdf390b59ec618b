package com.zalvarex.calnono.userschedule.ui;

import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.TimedScheduleItem;
import com.zalvarex.calnono.schedule.ui.ActivityListAdapter;
import com.zalvarex.calnono.schedule.ui.DayExplorerMasterFragmentVC;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.util.ArrayList;

/**
 * Master list of the speeches and activities the user added to their schedule for the selected
 * day.
 */
public class UserScheduleMasterFragmentVC extends DayExplorerMasterFragmentVC {

    /**
     * create the list adapter to be set to the list view
     *
     * @return list adapter, null if unable to create
     */
    @Override
    protected final ListAdapter createAdapter() {
        ListAdapter adapter = null;
        // Without a selected day no adapter is built and null is returned.
        ScheduleDay day = getSelectedDay();
        if (day != null) {
            ScheduleFacade.getInstance();

            ArrayList<TimedScheduleItem> items = null;

            if (day != null) {
                // Any non-null day yields an adapter, even an empty one, so the empty message
                // covers days with nothing saved.
                items = new ArrayList<TimedScheduleItem>();

                ArrayList speechList = AppDatabase.getInstance().getUserSpeechesForDay(day);
                if (speechList != null) {
                    CalnonoLogger.logInfo(speechList.size() + " speeches in the user schedule");
                    // Speeches are added before activities and no sorting happens here, so list
                    // order is speeches then activities as the database returns them.
                    items.addAll(speechList);
                }

                ArrayList activitiesList = AppDatabase.getInstance().getUserActivitiesForDay(day);
                if (activitiesList != null) {
                    CalnonoLogger.logInfo(activitiesList.size() + " activities in the user schedule");
                    // A null list from either query is skipped, not treated as an error.
                    items.addAll(activitiesList);
                }
            }

            if (items != null) {
                adapter = new ActivityListAdapter(getActivity(), items);
            }
        }

        return adapter;
    }

    /**
     * Reloads the list, since an item may have been removed from the user schedule meanwhile.
     */
    @Override
    public final void onResume() {
        super.onResume();
        reloadSelection();
    }

    /**
     * get message to be shown in case of list is empty
     *
     * @return string message
     */
    @Override
    protected final String getEmptyMessage() {
        return getString(R.string.user_schedule_theres_no_activities_today);
    }

    /**
     * whether the retry button is visible
     *
     * @return true if visible, false otherwise
     */
    @Override
    protected final boolean isRetryVisible() {
        // There is nothing to retry for a local schedule, so the button stays hidden and retry()
        // does nothing.
        return false;
    }

    /**
     * text of retry button in case of list is empty
     *
     * @return string message
     */
    @Override
    protected final String getRetryText() {
        return getString(R.string.see_activities_of_this_day);
    }

    /**
     * does nothing
     */
    @Override
    protected final void retry() {
    }
}

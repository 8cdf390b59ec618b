/*
 * Removes one activity from the favorites in ScheduleFacade when its switch is clicked, then
 * refreshes the list and shows a short confirmation.
 */
package com.zalvarex.calnono.schedule.ui;

import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.TimedScheduleItem;

/**
 * Removes an activity from the user's schedule.
 */
final class RemoveActivityListener implements View.OnClickListener {

    final ActivityListAdapter adapter;

    private final TimedScheduleItem activity;

    RemoveActivityListener(ActivityListAdapter adapter, TimedScheduleItem activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScheduleFacade.getInstance().removeFavorite(activity);
        // Runs after the removal, so the rebind reads the new state and swaps in the off icon and
        // an AddActivityListener.
        adapter.notifyDataSetChanged() ;
        Toast.makeText(adapter.getContext(),
                R.string.activity_removed_my_schedule, Toast.LENGTH_SHORT).show();
    }
}

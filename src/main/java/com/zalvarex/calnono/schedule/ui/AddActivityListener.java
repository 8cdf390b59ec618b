/*
 * Marks one activity as a favorite in ScheduleFacade when its switch is clicked, then refreshes
 * the list and shows a short confirmation.
 */
package com.zalvarex.calnono.schedule.ui;

import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.TimedScheduleItem;

/**
 * Adds an activity to the user's schedule.
 */
final class AddActivityListener implements View.OnClickListener {

    final ActivityListAdapter adapter;

    private final TimedScheduleItem activity;

    AddActivityListener(ActivityListAdapter adapter, TimedScheduleItem activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScheduleFacade.getInstance().addFavorite(activity);
        // Runs after the change, so the rebind reads the new favorite state and swaps in the on
        // icon and a RemoveActivityListener.
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.getContext(),
                R.string.activity_added_my_schedule, Toast.LENGTH_SHORT).show();
    }
}

package com.zalvarex.calnono.schedule.ui;

import android.view.View;
import android.widget.ImageButton;

import com.zalvarex.calnono.schedule.TimedScheduleItem;

/**
 * Passes the clicked button and its activity to the detail fragment to toggle it in the schedule.
 */
final class ActivityDetailClickListener implements View.OnClickListener {
    final ActivitiesDetailFragmentVC vc;

    private final TimedScheduleItem activity;

    ActivityDetailClickListener(ActivitiesDetailFragmentVC vc, TimedScheduleItem activity) {
        this.vc = vc;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The view is cast to ImageButton, so this listener may only be set on an ImageButton. Any
        // other view throws ClassCastException.
        vc.toggleSchedule(activity, (ImageButton)view);
    }
}

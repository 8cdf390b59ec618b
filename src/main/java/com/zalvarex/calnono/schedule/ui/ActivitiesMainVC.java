/*
 * Day-by-day activities screen built on DayExplorerMainVC. Choosing a day loads it into the master
 * list and hides the detail fragment; choosing an item either renders it in the detail fragment
 * with the footer hidden or opens ActivitiesDetailActivityVC with the item's id. Both fragments
 * are looked up by id in the activities_main layout on each call rather than kept in fields.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleEvent;
import com.zalvarex.calnono.schedule.TimedScheduleItem;

public class ActivitiesMainVC extends DayExplorerMainVC {


    /**
     * Null items and detail fragments of any other type are ignored; the footer is hidden here,
     * unlike in the stand-alone detail activity.
     */
    @Override
    protected final void showDetail(
            Fragment detailFragment,
            Object item
    ) {
        TimedScheduleItem aItem = (TimedScheduleItem) item;
        if (aItem != null && detailFragment != null
                && detailFragment instanceof ActivitiesDetailFragmentVC) {
            ((ActivitiesDetailFragmentVC) detailFragment).showActivity(aItem, true);
        }
    }

    @Override
    protected final void onItemSelected(Object item) {
        TimedScheduleItem aItem = (TimedScheduleItem) item;
        // The extra key decides which lookup ActivitiesDetailActivityVC does: speeches by
        // speech_id, everything else by activity_id.
        String extra = (aItem instanceof ScheduleEvent) ? "speech_id" : "activity_id";

        // The id travels as a long, and the detail activity reads it back with -1 as its default.
        Intent intent = new Intent(this, ActivitiesDetailActivityVC.class);
        intent.putExtra(extra, aItem.getId());
        startActivity(intent);
    }

    @Override
    protected final AbstractDetailFragment getDetailFragment() {
        // Returns null when the layout holds no details fragment, which onDaySelected checks for.
        return findDetailFragment();
    }

    @Override
    protected final AbstractMasterListFragment getMasterFragment() {
        return findMasterFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.activity_title)).setText(R.string.days_of_the_event);

        // Back clicks go through ActivitiesBackClickListener, which receives this activity.
        findViewById(R.id.home_button).setOnClickListener(new ActivitiesBackClickListener(this));
    }


    private ActivitiesDetailFragmentVC findDetailFragment() {
        return (ActivitiesDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
    }


    private ActivitiesMasterFragmentVC findMasterFragment() {
        return (ActivitiesMasterFragmentVC) getSupportFragmentManager().findFragmentById(R.id.master);
    }


    @Override
    protected final int getLayoutId() {
        return R.layout.activities_main;
    }

    @Override
    protected final void onDaySelected(ScheduleDay day) {
        ActivitiesMasterFragmentVC master = findMasterFragment();
        // Hiding the detail after switching days keeps an item from the previous day off the
        // screen; the master fragment is assumed to be present.
        master.setSelectedDay(day);

        if (findDetailFragment() != null) {
            findDetailFragment().hide();
        }

    }
}

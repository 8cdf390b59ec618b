package com.zalvarex.calnono.userschedule.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleEvent;
import com.zalvarex.calnono.schedule.TimedScheduleItem;
import com.zalvarex.calnono.schedule.ui.ActivitiesDetailActivityVC;
import com.zalvarex.calnono.schedule.ui.ActivitiesDetailFragmentVC;
import com.zalvarex.calnono.schedule.ui.DayExplorerMainVC;

/**
 * Day explorer over the user's own schedule: a day picker drives the master list, and items open
 * in a separate detail activity.
 */
public class UserScheduleMainVC extends DayExplorerMainVC {
    /**
     * detail fragment vc
     *
     * @return fragment
     */
    @Override
    protected final AbstractDetailFragment getDetailFragment() {
        return findDetailFragment();
    }

    /**
     * master fragment vc
     *
     * @return fragment
     */
    @Override
    protected final AbstractMasterListFragment getMasterFragment() {
        return findMasterFragment();
    }

    /**
     * Returns null when the current layout has no details pane, so callers must check before use.
     */
    private ActivitiesDetailFragmentVC findDetailFragment() {
        return (ActivitiesDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
    }

    /**
     * The cast assumes the layout puts a UserScheduleMasterFragmentVC at R.id.master.
     */
    private UserScheduleMasterFragmentVC findMasterFragment() {
        return (UserScheduleMasterFragmentVC) getSupportFragmentManager().findFragmentById(R.id.master);
    }

    /**
     * id of the layout to be used as content view
     *
     * @return layout id
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.user_schedule_main;
    }

    /**
     * a day has been selected from day picker
     *
     * @param day the selected day
     */
    @Override
    protected final void onDaySelected(ScheduleDay day) {
        // The list reloads for the new day, and any open detail is hidden because it belongs to
        // the previous day.
        findMasterFragment().setSelectedDay(day);
        if (this.findDetailFragment() != null) {
            this.findDetailFragment().hide();
        }
    }

    /**
     * an item from master list has been selected
     *
     * @param item selected item
     */
    @Override
    protected final void onItemSelected(Object item) {
        TimedScheduleItem timedItem = (TimedScheduleItem) item;
        // The extra key depends on the item type: ScheduleEvent items use "speech_id", everything
        // else uses "activity_id".
        String extraName = timedItem instanceof ScheduleEvent ? "speech_id" : "activity_id";

        final Intent intent = new Intent(this, ActivitiesDetailActivityVC.class);
        // The value sent under that key is the item's id.
        intent.putExtra(extraName, timedItem.getId());

        startActivity(intent);
    }

    /**
     * show the selected item in detail
     *
     * @param detailFragment fragment that shows the item
     * @param item selected item
     */
    @Override
    protected final void showDetail(Fragment detailFragment, Object item) {
        TimedScheduleItem timedItem = (TimedScheduleItem) item;
        // Null items and fragments of any other type are ignored silently.
        if (timedItem != null) {
            if(detailFragment != null && detailFragment instanceof ActivitiesDetailFragmentVC) {
                ((ActivitiesDetailFragmentVC)detailFragment).showActivity(timedItem, true);
            }
        }
    }

}

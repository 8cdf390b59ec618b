/*
 * Shows one user-schedule item on its own screen: onCreate reads an id from the starting intent,
 * loads a speech or an activity from AppDatabase, and passes it to the detail fragment, or closes
 * the screen when nothing is found.
 */
package com.zalvarex.calnono.userschedule.ui;

import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailActivity;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.TimedScheduleItem;
import com.zalvarex.calnono.schedule.ui.ActivitiesDetailFragmentVC;
import com.zalvarex.calnono.storage.AppDatabase;

public class UserScheduleDetailActivityVC extends AbstractDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Fetch data
        TimedScheduleItem item;
        // A "speech_id" extra takes precedence; any other intent is treated as an activity lookup,
        // with -1 as the id when "activity_id" is also absent.
        if (getIntent().hasExtra("speech_id")) {
            ScheduleFacade.getInstance();
            long speechId = getIntent().getLongExtra("speech_id", -1);
            item = AppDatabase.getInstance().getSpeech(speechId);
        }else {
            ScheduleFacade.getInstance();
            long activityId = getIntent().getLongExtra("activity_id", -1);
            item = AppDatabase.getInstance().getActivity(activityId);
        }

        if(item != null) {
            // The layout from getLayoutId must hold an ActivitiesDetailFragmentVC under
            // R.id.details for this cast to succeed.
            ActivitiesDetailFragmentVC details = (ActivitiesDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
            details.showActivity(item, false);
        }else{
            // A lookup that finds no item closes the screen instead of showing an empty detail
            // view.
            this.finish();
        }
    }

    /**
     * id of the layout to be used as content view
     *
     * @return layout id
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activities_detail_activity;
    }
}

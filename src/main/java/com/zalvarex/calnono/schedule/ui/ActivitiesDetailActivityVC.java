/*
 * Stand-alone detail screen for one timed item, chosen by which intent extra is present: speech_id
 * loads a speech under the speeches title, otherwise activity_id loads an activity under the
 * activities title. The loaded item goes to the ActivitiesDetailFragmentVC in the layout with its
 * footer kept, and the screen finishes itself when the lookup returns null.
 */
package com.zalvarex.calnono.schedule.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailActivity;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.TimedScheduleItem;
import com.zalvarex.calnono.storage.AppDatabase;

public class ActivitiesDetailActivityVC extends AbstractDetailActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TimedScheduleItem item;
        if (getIntent().hasExtra("speech_id")) {
            ((TextView) findViewById(R.id.activity_title)).setText(R.string.speeches);
            ScheduleFacade.getInstance();

            // A missing extra yields -1, which is passed straight to the lookup; a null result
            // there closes the screen below.
            long speechId = getIntent().getLongExtra("speech_id", -1);
            item = AppDatabase.getInstance().getSpeech(speechId);

        } else {
            ((TextView) findViewById(R.id.activity_title)).setText(R.string.activities);
            ScheduleFacade.getInstance();

            long activityId = getIntent().getLongExtra("activity_id", -1);
            item = AppDatabase.getInstance().getActivity(activityId);
        }


        if (item != null) {
			// The cast assumes the details fragment in this layout is an
			// ActivitiesDetailFragmentVC.
			ActivitiesDetailFragmentVC details = (ActivitiesDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
            details.showActivity(item, false);
		} else {
			finish();
		}
        
    }


	@Override
	public final int getLayoutId() {
		return R.layout.activities_detail_activity;
	}


}

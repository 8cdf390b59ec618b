/*
 * Opens one date of interest from a date_id extra, looking first in DateItemCache and then in
 * AppDatabase, and hands the date to the details fragment with its footer shown.
 */
package com.zalvarex.calnono.schedule.ui;

import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailActivity;
import com.zalvarex.calnono.schedule.DateItem;
import com.zalvarex.calnono.schedule.DateItemCache;
import com.zalvarex.calnono.schedule.ScheduleManager;
import com.zalvarex.calnono.storage.AppDatabase;

public class DatesInterestDetailActivityVC extends AbstractDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScheduleManager.getInstance();

        // -1 when the extra is missing; both lookups then receive that value.
        long dateId = getIntent().getLongExtra("date_id", -1);
        DateItem date = DateItemCache.lookup(dateId);

        if (date == null) {
            date = AppDatabase.getInstance().getDate(dateId);
        }


        // When neither source knows the id, the screen stays open and showDate is never called.
        if (date != null) {
			DatesInterestDetailFragmentVC details = (DatesInterestDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
            details.showDate(date, false);
        }


    }


	@Override
	public final int getLayoutId() {
		return R.layout.dates_of_interest_detail_activity;
	}


}

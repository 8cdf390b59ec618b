/*
 * Click handler that starts the dates-of-interest screen, using the owning schedule activity both
 * as the intent's context and as the launcher.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Intent;
import android.view.View;

final class OpenDatesInterestClickListener implements View.OnClickListener
{
	final ScheduleVC	owner;


	OpenDatesInterestClickListener(ScheduleVC scheduleVC)
	{
		owner = scheduleVC;
	}


	@Override
	public final void onClick(View view)
	{
		owner.startActivity(new Intent(owner, DatesInterestMainVC.class));
	}
}

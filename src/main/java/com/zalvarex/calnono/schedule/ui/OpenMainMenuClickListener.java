/*
 * Click handler that returns from the schedule screen to the main menu.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class OpenMainMenuClickListener implements View.OnClickListener
{
	final ScheduleVC	owner;


	OpenMainMenuClickListener(ScheduleVC scheduleVC)
	{
		owner = scheduleVC;
	}


	@Override
	public final void onClick(View view)
	{
		final Intent intent = new Intent(owner, MainMenuVC.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, a main menu already in the task is brought back and the
		// activities above it are finished, instead of a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
	}
}

/*
 * Home button handler for the sponsors screen that returns to the main menu.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class HomeButtonClickListener implements View.OnClickListener {
    final SponsorsMainVC activity;


	HomeButtonClickListener(final SponsorsMainVC sponsorsMainVC) {
        activity = sponsorsMainVC;
	}


	@Override
	public final void onClick(final View v) {
		final Intent listMenu = new Intent(v.getContext(), MainMenuVC.class);
		// CLEAR_TOP finishes the activities above a main menu already in the task, rather than
		// stacking a second one.
		listMenu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(listMenu);
	}
}

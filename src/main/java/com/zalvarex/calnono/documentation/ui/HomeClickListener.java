/*
 * Returns from the presentation screen to MainMenuVC; FLAG_ACTIVITY_CLEAR_TOP closes the
 * activities above a main menu already on the back stack.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class HomeClickListener implements View.OnClickListener {
	final PresentationVC activity;

	HomeClickListener(PresentationVC activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, MainMenuVC.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(intent);
	}
}

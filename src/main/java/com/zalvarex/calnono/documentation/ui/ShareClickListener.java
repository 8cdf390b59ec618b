/*
 * Forwards every click it receives to the presentation screen's share dialog.
 */
package com.zalvarex.calnono.documentation.ui;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final PresentationVC activity;

	ShareClickListener(PresentationVC activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showShareDialog();
	}
}

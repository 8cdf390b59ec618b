/*
 * Opens the feedback address from R.string.app_feedback_url in whichever app handles ACTION_VIEW.
 * If that fails, it shows an alert saying feedback is disabled.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class MyAppFeedbackClickListener implements View.OnClickListener {
	final MyAppVC owner;
	
	MyAppFeedbackClickListener(final MyAppVC owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		// success stays false if the string is null or if startActivity throws, for example when
		// no app can handle the URI. Either case leads to the alert below.
		boolean success = false;
		final String feedbackUrl = owner.getString(R.string.app_feedback_url);
		if(feedbackUrl != null) {
			try {
				final Intent goToFeedback = new Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl));
				owner.startActivity(goToFeedback);
				success = true;
			} catch (Exception e) {}
		}
		if(!success)  {
			new AlertDialog.Builder(owner).setTitle(R.string.app_feedback).setMessage(R.string.app_feedback_disabled).setPositiveButton(R.string.ok, null).show();
		}
	}
}

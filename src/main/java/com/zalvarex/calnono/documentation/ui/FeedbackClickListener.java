/*
 * Opens the feedback address saved under organizer_feedback in AppPreferences with a VIEW intent.
 * It shows an information dialog instead when no address is stored or the intent cannot be
 * started.
 */
package com.zalvarex.calnono.documentation.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.storage.AppPreferences;

final class FeedbackClickListener implements View.OnClickListener {
    final GeneralInfoVC activity;

    FeedbackClickListener(final GeneralInfoVC activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        boolean opened = false;
        // A missing preference yields null and goes straight to the dialog.
        String feedback = AppPreferences.getInstance().getString("organizer_feedback", null);
        if (feedback != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(feedback));
                this.activity.startActivity(intent);
                opened = true;
            } catch (Exception e) {
                opened = false;
            }
        }
        if (!opened) {
            new AlertDialog.Builder(this.activity).setTitle(R.string.event_feedback)
                .setMessage(R.string.organizer_feedback_disabled)
                .setPositiveButton(R.string.ok, null)
                .show();
        }
    }
}

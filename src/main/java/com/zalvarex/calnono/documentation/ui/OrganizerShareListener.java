/*
 * Handles a share dialog's button on EventOrganizerVC by sending the typed text as a plain-text
 * SEND intent with the organizer name as subject. A chooser titled with recommend_with lets the
 * user pick the app.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;

final class OrganizerShareListener implements DialogInterface.OnClickListener {
    final EventOrganizerVC activity;
    private final EditText textInput;

    OrganizerShareListener(final EventOrganizerVC activity, final EditText textInput) {
        this.activity = activity;
        this.textInput = textInput;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.organizer_name));
        sendIntent.putExtra("android.intent.extra.TEXT", textInput.getText().toString());
        this.activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.recommend_with)));
    }
}

/*
 * Handles a share dialog's button on PresentationVC by sending the text typed in the dialog's
 * EditText as a plain-text SEND intent, with the event name as its subject.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;

final class EventShareListener implements DialogInterface.OnClickListener {
    private final EditText textInput;
    final PresentationVC presentation;

    EventShareListener(final PresentationVC presentation, final EditText textInput) {
        this.presentation = presentation;
        this.textInput = textInput;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        final Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.SUBJECT", presentation.getString(R.string.event_name));
        sendIntent.putExtra("android.intent.extra.TEXT", textInput.getText().toString());
        // A chooser titled with the recommend_with string lets the user pick the receiving app
        // each time.
        this.presentation.startActivity(Intent.createChooser(sendIntent, this.presentation.getString(R.string.recommend_with)));
    }
}

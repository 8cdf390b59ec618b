/*
 * Turns the share dialog's confirm click into a plain-text send intent that carries the company
 * name and the user's message.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Company;

final class ShareDialogListener implements android.content.DialogInterface.OnClickListener {

    final GuideMapVC owner;
    private final Company attendant;
    private final EditText input;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, attendant.getName());
        // The field is read at click time, so any edits made before confirming are included.
        intent.putExtra(android.content.Intent.EXTRA_TEXT, input.getText().toString());
        // The chooser asks the user which app to send with, under the recommend_with title.
        owner.startActivity(Intent.createChooser(intent, owner.getString(R.string.recommend_with)));
    }

    ShareDialogListener(GuideMapVC owner, Company attendant, EditText text) {
        this.owner = owner;
        this.attendant = attendant;
        this.input = text;
    }
}

/*
 * OK handler of the share dialog. It sends the dialog text, including any edits, as a plain-text
 * ACTION_SEND with the place title as the subject.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.placesofinterest.Place;

final class ShareDialogListener implements DialogInterface.OnClickListener {

    private final Place place;
    private final EditText textField;
    final EventAddressVC activity;

    ShareDialogListener(EventAddressVC activity, Place place, EditText textField) {

        this.activity = activity;
        this.place = place;
        this.textField = textField;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, place.getTitle());
        // The text is read at click time, so the user's edits are included.
        i.putExtra(Intent.EXTRA_TEXT, textField.getText().toString());
        // createChooser shows the app picker each time instead of a remembered default.
        activity.startActivity(Intent.createChooser(i, activity.getString(R.string.recommend_with)));
    }

}

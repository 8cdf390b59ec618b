/*
 * Positive-button handler of the share dialog that sends the sponsor as plain text through a
 * system chooser.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.sponsors.Sponsor;

final class ShareSponsorDialogListener implements DialogInterface.OnClickListener {
    final SponsorsDetailFragmentVC fragment;

    private final Sponsor sponsor;
	private final EditText	textField;


	ShareSponsorDialogListener(final SponsorsDetailFragmentVC fragment, final Sponsor theSponsor, final EditText editText) {
        this.fragment = fragment;
		sponsor = theSponsor;
		textField = editText;
	}


	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, sponsor.getName());
		// The text is read when the button is pressed, so any edits made in the dialog's field are
		// what gets shared; the sponsor's name goes in the subject.
		shareIntent.putExtra(Intent.EXTRA_TEXT, textField.getText().toString());
        fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.recommend_with)));
	}
}

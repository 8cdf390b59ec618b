/*
 * When the share dialog's OK is pressed, builds a plain-text send intent for a speaker and shows
 * it through a system chooser, started from the fragment of the SpeakerShareClickListener that
 * opened the dialog.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Speaker;

final class SpeakerShareDialogClickListener implements DialogInterface.OnClickListener {

    final SpeakerShareClickListener shareListener;

    private final Speaker speaker;
    private final EditText shareText;

    SpeakerShareDialogClickListener(SpeakerShareClickListener shareListener, Speaker speaker, EditText shareText) {
        this.shareListener = shareListener;
        this.speaker = speaker;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, speaker.getName());
        // The text is read at click time, so any edits the user made in the dialog are what gets
        // shared; the speaker name goes in the subject.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText.getText().toString());
        shareListener.fragment.startActivity(Intent.createChooser(sharingIntent, shareListener.fragment.getString(R.string.recommend_with)));
    }

}

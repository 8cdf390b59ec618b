/*
 * Opens a share dialog for a speaker with an editable, prefilled message. Its OK button hands the
 * EditText to SpeakerShareDialogClickListener, which sends whatever text the box holds at that
 * moment.
 */
package com.zalvarex.calnono.attendants.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ShareUrls;
import com.zalvarex.calnono.attendants.Speaker;

final class SpeakerShareClickListener implements View.OnClickListener {

    final SpeakerDetailFragmentVC fragment;

    private final Speaker speaker;

    SpeakerShareClickListener(SpeakerDetailFragmentVC fragment, Speaker speaker) {
        this.fragment = fragment;
        this.speaker = speaker;
    }

    @Override
    public final void onClick(View view) {
        final EditText shareText = new EditText(this.fragment.getActivity());
        // The resource's format argument is the speaker name, a colon and a space, then the share
        // URL built from the speaker's id.
        shareText.setText(this.fragment.getString(R.string.speaker_share_text_body, speaker.getName() + ": " +ShareUrls.getSpeakerShareUrl(speaker.getId())));
        // Puts the cursor at the end of the text, so typing appends instead of inserting at the
        // start.
        shareText.setSelection(shareText.getText().length(), shareText.getText().length());
        new AlertDialog.Builder(this.fragment.getActivity()).setTitle(R.string.share_dialog_title).setView(shareText).setPositiveButton(R.string.ok, new SpeakerShareDialogClickListener(this, this.speaker, shareText)).show();
    }

}

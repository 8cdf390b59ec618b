/*
 * Opens the speaker screen for one speaker, passing its id as the "speaker_id" extra.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.attendants.ui.SpeakerMainVC;

/**
 * handler to open details of a speaker
 */
final class OpenSpeakerClickListener implements View.OnClickListener {

    final AbstractEventDetailFragmentVC vc;

    private final Speaker speaker;

    OpenSpeakerClickListener(AbstractEventDetailFragmentVC vc, Speaker speaker) {
        this.vc = vc;
        this.speaker = speaker;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), SpeakerMainVC.class);
        intent.putExtra("speaker_id", speaker.getId());
        // Started through the clicked view's context rather than vc; speaker must be non-null,
        // since its id is read only at click time.
        view.getContext().startActivity(intent);
    }
}

package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the speakers screen.
 */
final class OpenSpeakersListener implements View.OnClickListener {

    //@formatter:off
    final ParticipantsPlusVC activity;
    //@formatter:on

    /**
     * Opens the speakers screen.
     * @param activity Activity in which the click listener is created.
     */
    OpenSpeakersListener(ParticipantsPlusVC activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View targetView) {
        // Speakers row
        Intent intent = new Intent(this.activity, SpeakerMainVC.class);
        // No speaker_id extra is set, so SpeakerMainVC shows its list instead of forwarding to a
        // detail screen.
        activity.startActivity(intent);
    }
}

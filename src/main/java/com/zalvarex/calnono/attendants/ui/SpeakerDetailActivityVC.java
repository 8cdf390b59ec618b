/*
 * Detail screen for a single speaker. It reads the speaker_id extra from its intent, looks the
 * speaker up through ScheduleFacade, and passes it to the SpeakerDetailFragmentVC placed in the
 * details slot of its layout.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.fragments.AbstractDetailActivity;
import com.zalvarex.calnono.schedule.ScheduleFacade;

public class SpeakerDetailActivityVC extends AbstractDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get back the speaker from the intent
        final Intent intent = getIntent();
        // -1 is the fallback when the extra is absent.
        final long speakerId = intent.getLongExtra("speaker_id", -1L);
        final Speaker speaker = ScheduleFacade.getInstance().findSpeaker(speakerId);

        // If no speaker is found, the fragment is left without content.
        if (speaker != null) {
            //show the speaker
            final SpeakerDetailFragmentVC fragment = (SpeakerDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
            fragment.showSpeaker(speaker);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.speaker_detail_activity;
    }
}

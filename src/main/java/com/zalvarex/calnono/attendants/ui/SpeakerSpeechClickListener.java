/*
 * Opens the speeches screen for one schedule event when a speaker's speech entry is tapped.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.schedule.ScheduleEvent;
import com.zalvarex.calnono.speeches.ui.SpeechesMainVC;

final class SpeakerSpeechClickListener implements View.OnClickListener {

    final SpeakerDetailFragmentVC fragment;

    private final ScheduleEvent scheduleItem;

    SpeakerSpeechClickListener(SpeakerDetailFragmentVC fragment, ScheduleEvent scheduleItem) {
        this.fragment = fragment;
        this.scheduleItem = scheduleItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), SpeechesMainVC.class);
        // The event's id travels under the key speech_id, which the receiving screen must read by
        // that same key; the intent starts from the tapped view's context.
        intent.putExtra("speech_id", this.scheduleItem.getId());
        view.getContext().startActivity(intent);
    }

}

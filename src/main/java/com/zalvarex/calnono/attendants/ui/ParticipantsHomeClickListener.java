package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class ParticipantsHomeClickListener implements View.OnClickListener {

    final ParticipantsPlusVC participantsVc;

    ParticipantsHomeClickListener(ParticipantsPlusVC vc) {
        this.participantsVc = vc;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.participantsVc, MainMenuVC.class);
        // If the main menu is already in the task, the activities above it are closed instead of
        // another menu being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.participantsVc.startActivity(intent);
    }
}

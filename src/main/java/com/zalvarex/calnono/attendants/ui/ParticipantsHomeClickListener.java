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
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if the main menu is already in the task, the
        // activities above it are closed instead of another menu being stacked on top.
        intent.setFlags(67108864);
        this.participantsVc.startActivity(intent);
    }
}

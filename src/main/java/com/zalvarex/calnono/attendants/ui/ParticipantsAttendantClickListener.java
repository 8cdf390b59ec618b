/*
 * Sends a tap on the participants screen to the attendant screen when LoginManager allows access,
 * and to the login screen, started for a result, when it does not.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.LoginManager;
import com.zalvarex.calnono.ui.LoginVC;

final class ParticipantsAttendantClickListener implements View.OnClickListener {

    final ParticipantsPlusVC participantsVc;

    ParticipantsAttendantClickListener(ParticipantsPlusVC vc) {
        this.participantsVc = vc;
    }

    @Override
    public final void onClick(View view) {
        if (LoginManager.isAccessAllowed())
            this.participantsVc.startActivity(new Intent(this.participantsVc, AttendantMainVC.class));
        else
            this.participantsVc.startActivityForResult(new Intent(this.participantsVc, LoginVC.class), 1);
    }
}

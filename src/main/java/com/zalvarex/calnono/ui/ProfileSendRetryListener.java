/*
 * Handles Retry by calling saveProfile on the profile screen, reached through the profile field of
 * the dialog that created this listener.
 */
package com.zalvarex.calnono.ui;

import android.content.DialogInterface;

final class ProfileSendRetryListener implements DialogInterface.OnClickListener {

    final ProfileSendProblemDialog sendProblemDialog;

    ProfileSendRetryListener(ProfileSendProblemDialog sendProblemDialog) {
        this.sendProblemDialog = sendProblemDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        sendProblemDialog.profile.saveProfile();
    }
}

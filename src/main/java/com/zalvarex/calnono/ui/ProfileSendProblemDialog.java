/*
 * Shows a save-problem dialog over the profile screen. Retry runs ProfileVC.saveProfile again
 * through ProfileSendRetryListener, and Cancel, with a null listener, only dismisses the dialog.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;

import com.calnono.valenciadedonjuan.R;

final class ProfileSendProblemDialog implements Runnable {

    final ProfileVC profile;

    ProfileSendProblemDialog(ProfileVC profile) {
        this.profile = profile;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(profile)
                .setMessage(R.string.profile_send_problem)
                .setPositiveButton(R.string.retry, new ProfileSendRetryListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}

/*
 * Shows a message, given as a string resource id, with an OK button over the profile screen. Being
 * a Runnable, it can be posted to the UI thread from background work.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;

import com.calnono.valenciadedonjuan.R;

final class ProfileMessageDialog implements Runnable {

    final ProfileVC profile;
    /**
     * Must be a string resource id, because setMessage(int) resolves it as one.
     */
    private final int messageResId;

    ProfileMessageDialog(ProfileVC profile, int messageResId) {
        this.profile = profile;
        this.messageResId = messageResId;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(profile)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}

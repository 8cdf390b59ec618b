/*
 * Carries out a confirmed logout by clearing the stored credentials, then refreshing the main
 * menu's profile button through the click listener that opened the dialog.
 */
package com.zalvarex.calnono.ui;

import android.content.DialogInterface;

import com.zalvarex.calnono.Credentials;

final class MainMenuLogoutConfirmListener implements DialogInterface.OnClickListener {

    final MainMenuLogoutClickListener logoutListener;

    MainMenuLogoutConfirmListener(MainMenuLogoutClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Credentials are cleared first, so the button refresh that follows sees the logged-out
        // state.
        Credentials.clearCredentials();
        logoutListener.mainMenu.refreshProfileButton();
    }
}

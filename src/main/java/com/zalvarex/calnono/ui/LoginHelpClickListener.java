/*
 * Shows a help dialog over the login screen, with its title and body taken from string resources.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;
import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class LoginHelpClickListener implements View.OnClickListener {

    final LoginVC login;

    LoginHelpClickListener(LoginVC login) {
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(login)
                .setPositiveButton(R.string.ok, null)
                .setTitle(R.string.help_text_title)
                .setMessage(R.string.help_text_body)
                .show();
    }
}

/*
 * Click handler that only forwards to the login screen's navigateToMainMenu. It keeps no state of
 * its own.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

final class LoginHomeClickListener implements View.OnClickListener {

    final LoginVC login;

    LoginHomeClickListener(LoginVC login) {
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        login.navigateToMainMenu();
    }
}

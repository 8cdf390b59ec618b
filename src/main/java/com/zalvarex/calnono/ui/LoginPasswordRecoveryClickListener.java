/*
 * Opens PasswordRecoveryVC from another package on top of the login screen, which is not finished,
 * so Back returns to it.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.passwordrecovery.PasswordRecoveryVC;

final class LoginPasswordRecoveryClickListener implements View.OnClickListener {

    final LoginVC login;

    LoginPasswordRecoveryClickListener(LoginVC login) {
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        login.startActivity(new Intent(login, PasswordRecoveryVC.class));
    }
}

/*
 * Opens NewUserVC on top of the login screen, which is not finished, so Back returns to it.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

final class LoginNewUserClickListener implements View.OnClickListener {

    final LoginVC login;

    LoginNewUserClickListener(LoginVC login) {
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        login.startActivity(new Intent(login, NewUserVC.class));
    }
}

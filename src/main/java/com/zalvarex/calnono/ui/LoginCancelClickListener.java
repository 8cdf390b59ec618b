/*
 * Closes the login screen by finishing LoginVC, which returns to the activity below it.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

final class LoginCancelClickListener implements View.OnClickListener {

    final LoginVC login;

    LoginCancelClickListener(LoginVC login) {
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        login.finish();
    }
}

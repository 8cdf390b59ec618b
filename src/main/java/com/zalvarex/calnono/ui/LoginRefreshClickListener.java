package com.zalvarex.calnono.ui;

import android.view.View;

final class LoginRefreshClickListener implements View.OnClickListener {

    final LoginVC login;

    LoginRefreshClickListener(LoginVC login) {
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        login.navigateToMainMenu();
    }
}

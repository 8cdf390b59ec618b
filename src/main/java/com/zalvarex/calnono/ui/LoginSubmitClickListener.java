/*
 * On submit, reads the mail and password fields as plain strings and passes them to a new
 * LoginTask, which checks and sends them off the UI thread.
 */
package com.zalvarex.calnono.ui;

import android.view.View;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;

final class LoginSubmitClickListener implements View.OnClickListener {

    final LoginVC login;

    LoginSubmitClickListener(LoginVC login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        String mail = ((TextView) login.findViewById(R.id.login_mail_entry)).getText().toString();
        String password = ((TextView) login.findViewById(R.id.login_password_entry)).getText().toString();

        // The argument order, mail then password, must match params[0] and params[1] in
        // LoginTask.doInBackground.
        new LoginTask(login).execute(mail, password);
    }
}

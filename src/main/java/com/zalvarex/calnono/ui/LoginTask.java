/*
 * Runs a login attempt in the background and reduces its outcome to one Integer: 0 means success,
 * and any other value is the string resource id of an error message. onPreExecute swaps the login
 * button for a progress view, doInBackground checks the input and calls LoginManager, and
 * onPostExecute restores the button. It then finishes the login screen on success or shows the
 * message in an alert. It expects two params, mail first and password second.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.validation.EmailValidator;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.LoginManager;
import com.zalvarex.calnono.utils.CalnonoLogger;
import com.zalvarex.calnono.api.ApiResponse;

final class LoginTask extends AsyncTask<String, Void, Integer> {

    final LoginVC login;

    LoginTask(LoginVC login) {
        this.login = login;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        login.findViewById(R.id.login_process).setVisibility(View.VISIBLE);
        login.findViewById(R.id.login_button_login).setVisibility(View.GONE);
    }

    @Override
    protected final Integer doInBackground(String... params) {
        Integer result = null;

        // An existing login skips both input checks and the network call, and counts as success.
        if (Credentials.isLoggedIn()) {
            result = 0;
        } else {
            String mail = params[0];
            String password = params[1];

            // The email is checked before the password, so an empty mail and an empty password
            // together report login_email_invalid.
            if (mail == null || mail.length() == 0 || !EmailValidator.isValid(mail)) {
                result = R.string.login_email_invalid;
            } else if (password == null || password.length() == 0) {
                result = R.string.login_password_invalid;
            } else {
                com.zalvarex.calnono.api.ApiResponse response = LoginManager.login(mail, password, false);
                // A null response is taken to mean the server could not be reached.
                if (response == null) {
                    result = R.string.could_not_connect_to_server;
                } else if (response.isOk() && Credentials.isLoggedIn()) {
                    result = 0;
                } else if (response.isSuccessful()) {
                    CalnonoLogger.logError("Input error");
                    result = R.string.login_input_error;
                } else if (response.isInformational()) {
                    CalnonoLogger.logError("Server error");
                    result = R.string.generic_server_error;
                } else {
                    CalnonoLogger.logError("Generic error " + response.getStatusCode());
                    result = R.string.generic_error;
                }
            }
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Integer result) {
        super.onPostExecute(result);

        login.findViewById(R.id.login_process).setVisibility(View.GONE);
        login.findViewById(R.id.login_button_login).setVisibility(View.VISIBLE);

        if (result != null) {

            // Android resource ids are never 0, so 0 cannot collide with an error message id.
            if (result == 0) {
                login.finish();
            } else {
                // The Integer is a string resource id here, which setMessage(int) resolves to its
                // text.
                new AlertDialog.Builder(login)
                    .setMessage(result)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            }
        }
    }
}

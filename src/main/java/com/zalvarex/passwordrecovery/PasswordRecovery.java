/*
 * Runs a password-recovery request on the calling thread and reports to one static listener. It
 * signals progress true, then the result, then progress false. All state is static, so only one
 * request runs at a time per process, and the resumed screen is the listener.
 */
package com.zalvarex.passwordrecovery;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.http.HttpClient;
import com.zalvarex.common.network.ConnectivityChecker;
import com.zalvarex.common.validation.EmailValidator;
import com.zalvarex.calnono.App;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class PasswordRecovery {

    private static RecoveryListener callback;
    private static boolean inProgress;

    public static void setListener(final RecoveryListener listener) {
        callback = listener;
    }

    public static boolean isInProgress() {
        return inProgress;
    }

    private static void setInProgress(final boolean inProgress) {
        PasswordRecovery.inProgress = inProgress;
        if (callback != null) {
            callback.onProgressChanged();
        }
    }

    public static void requestRecovery(String email) {
        // A call made while a request is running returns without delivering any result.
        if (inProgress == false) {
            setInProgress(true);
            RecoveryResult result = null;
            // A missing or invalid address yields a result built with the byte constructor. An
            // offline device leaves result null, which RecoveryResultTask shows as
            // could-not-connect.
            if (email == null || EmailValidator.isValid(email) == false) {
                result = new RecoveryResult((byte) 0);
            } else if (ConnectivityChecker.isConnected(App.getAppContext()) && email != null) {
                List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
                queryParams.add(new BasicNameValuePair("email", email));
                String url = App.getAppContext().getString(R.string.server_address) + "app/forgotten_password.php";
                // Blocking POST of the email field to the configured server address plus the
                // script path.
                result = new RecoveryResult(HttpClient.post(url, queryParams));
            }
            notifyResult(result);
            setInProgress(false);
        }
    }

    private static void notifyResult(final RecoveryResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

}

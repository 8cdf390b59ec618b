/*
 * Posts email and encoded password to the server's login path. On success it records the
 * credentials and fetches the profile. autoLogin replays stored credentials, and the access checks
 * combine the authentication module flag with the stored login state.
 */
package com.zalvarex.calnono;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.http.HttpClient;
import com.zalvarex.common.network.ConnectivityChecker;
import com.zalvarex.calnono.api.SimpleResponse;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class LoginManager
{

    public static String loginPath = "app/login.php";

    public static SimpleResponse login(final String email, final String password, final boolean passwordEncrypted)
    {
        // When offline it returns null and leaves credentials alone, so callers must handle a null
        // result.
        if(!ConnectivityChecker.isConnected(App.getAppContext())) return null;

        final String encodedPassword = (passwordEncrypted) ? password : Credentials.encodePassword(password);
        final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_email", email));
        params.add(new BasicNameValuePair("user_password", encodedPassword));
        final SimpleResponse loginResponse = new SimpleResponse(HttpClient.post(App.getAppContext().getString(R.string.server_address) + loginPath, params));

        // Credentials are written before loginStored, so the profile request reads the new email
        // and encoded password.
        if(loginResponse.isOk())
        {
            Credentials.setEmail(email);
            Credentials.setPassword(encodedPassword);
            Credentials.setLoggedIn(true);
            UserManager.loginStored();
        }
        else if(loginResponse.isCreatedOrAccepted())
        {
            // A created/accepted status wipes credentials but keeps the profile. Any other non-OK
            // status changes nothing.
            Credentials.clearCredentials();
        }
        return loginResponse;
    }

    public static void autoLogin()
    {
        if (Credentials.isLoggedIn())
        {
            final String email = Credentials.getEmail();
            final String password = Credentials.getPassword();
            // The stored password is already encoded, so passing true avoids encoding it twice.
            if(email != null && password != null) login(email, password, true);
        }
    }

    public static boolean isAuthenticationRequired()
    {
        return new Module(Module.USER_AUTHENTICATION).isEnabled();
    }

    public static boolean isAccessAllowed()
    {
        // Example: when the authentication flag is false this returns true even while logged out.
        return !isAuthenticationRequired() || Credentials.isLoggedIn();
    }
}

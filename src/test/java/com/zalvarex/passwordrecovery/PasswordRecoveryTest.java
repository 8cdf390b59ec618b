/*
 * Robolectric test of PasswordRecoveryVC against a local EventServer, stopped after each test.
 * recover() types an address, clicks Send and waits until an alert dialog exists and
 * login_button_login is visible, then returns the dialog's message. The test checks the message
 * for the demo address, an unregistered address, a malformed one, and the demo address again with
 * no active network.
 */
package com.zalvarex.passwordrecovery;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    private EventServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static String recover(PasswordRecoveryVC screen, String email) throws Exception {
        // Clears the dialogs recorded so far, so the first wait below cannot be met by the dialog
        // of an earlier call.
        ShadowAlertDialog.reset();
        ((TextView) screen.findViewById(R.id.pass_recovery_entry)).setText(email);
        click(screen, "Send");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Also waiting for the login button makes each call return only when the screen shows it,
        // so the next call starts from that state.
        waitUntil(() -> screen.findViewById(R.id.login_button_login).getVisibility() == View.VISIBLE);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void sentUnknownInvalidAndOffline() throws Exception {
        server = AppDriver.startServer();
        PasswordRecoveryVC screen = AppDriver.start(PasswordRecoveryVC.class);
        assertEquals("We have sent you an email to reset your password.", recover(screen, AppDriver.DEMO_EMAIL));
        assertEquals("The email is not valid or not registered.", recover(screen, "nobody@example.org"));
        // An unregistered address and one without an @ give the same message.
        assertEquals("The email is not valid or not registered.", recover(screen, "nobody"));
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow ConnectivityManager report no connection, while
        // the server is still running for this last call.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals("Could not connect to the server.", recover(screen, AppDriver.DEMO_EMAIL));
    }
}

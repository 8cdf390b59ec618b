/*
 * Robolectric tests of the login screen against a local EventServer, with stored credentials
 * cleared before each test so every test starts logged out. The logIn helper fills both fields,
 * taps Log in, and waits for either a finishing screen or a dialog. A null result means success;
 * otherwise the helper returns the dialog's message. The tests cover a good login and its stored
 * credentials and profile, each rejected input, a lost network, and the Help and Guest buttons.
 */
package com.zalvarex.calnono.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.UserManager;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private EventServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Without this, credentials left by an earlier test would make the login screen skip
        // straight to the menu.
        Credentials.clearCredentials();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fills the form, taps Log in and returns the message of the dialog shown, or null when none is. */
    private static String logIn(LoginVC login, String email, String password) throws Exception {
        // Clears earlier dialogs so one left from a previous attempt is not read as this attempt's
        // answer.
        ShadowAlertDialog.reset();
        ((TextView) login.findViewById(R.id.login_mail_entry)).setText(email);
        ((TextView) login.findViewById(R.id.login_password_entry)).setText(password);
        click(login, "Log in");
        // Waits for whichever outcome comes first: success finishes the screen, while any refusal
        // shows a dialog.
        waitUntil(() -> login.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return login.isFinishing() ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void goodCredentialsLogInAndFetchTheProfile() throws Exception {
        LoginVC login = AppDriver.start(LoginVC.class);
        assertEquals(null, logIn(login, AppDriver.DEMO_EMAIL, AppDriver.DEMO_PASSWORD));
        assertTrue(Credentials.isLoggedIn());
        assertEquals(AppDriver.DEMO_EMAIL, Credentials.getEmail());
        // The stored password is the encoded form, not the text typed.
        assertEquals(Credentials.encodePassword(AppDriver.DEMO_PASSWORD), Credentials.getPassword());
        assertEquals("Demo", UserManager.loadProfile().getName());

        // once logged in, the login screen gives way to the main menu
        LoginVC again = AppDriver.start(LoginVC.class);
        // Starting the login screen again while logged in must start the main menu and finish
        // itself.
        assertEquals(MainMenuVC.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongInputAndNoConnectionShowTheirDialogs() throws Exception {
        LoginVC login = AppDriver.start(LoginVC.class);
        // Each bad input is tried on the same screen. Because logIn resets the dialog first, each
        // message belongs to that attempt only.
        assertEquals("The email is not valid.", logIn(login, "demo@", AppDriver.DEMO_PASSWORD));
        assertEquals("Please enter your password.", logIn(login, AppDriver.DEMO_EMAIL, ""));
        assertEquals("Wrong email or password.", logIn(login, AppDriver.DEMO_EMAIL, "wrong-one"));
        assertFalse(Credentials.isLoggedIn());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app must refuse before contacting the server, even with good
        // credentials.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals("Could not connect to the server.", logIn(login, AppDriver.DEMO_EMAIL, AppDriver.DEMO_PASSWORD));
        assertFalse(Credentials.isLoggedIn());

        click(login, "Help");
        assertEquals("Help", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Guest leaves the login screen without logging in.
        click(login, "Guest");
        assertTrue(login.isFinishing());
    }
}

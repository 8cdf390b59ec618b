/*
 * Robolectric tests of the registration form against a local EventServer, with credentials cleared
 * before each test so every test starts logged out. register fills the five fields in a fixed
 * order, taps Register, and waits for either a finished form or a dialog. refusal builds on
 * register and returns the dialog's message. One test registers successfully and checks the login
 * screen and a later login with the new password. The other checks each message for a form mistake
 * or a refusal from the server.
 */
package com.zalvarex.calnono.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.LoginManager;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewUserTest {

    private EventServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        Credentials.clearCredentials();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fills the form (e-mail, its repeat, code, password, its repeat) and taps Register. */
    private static void register(NewUserVC form, String... fields) throws Exception {
        // The order of these ids fixes the order of the values passed in, so callers must give at
        // least five values in this order.
        int[] ids = {R.id.new_user_email_field, R.id.new_user_email_field_repeat, R.id.new_user_code_field,
                R.id.new_user_password_field, R.id.new_user_password_field_repeat};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(fields[i]);
        }
        // Dropping older dialogs means the message read afterwards comes from this Register tap.
        ShadowAlertDialog.reset();
        click(form, "Register");
        waitUntil(() -> form.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        // A short pause lets a toast or screen start that follows the result appear before the
        // caller checks it.
        idle(100);
    }

    private static String refusal(NewUserVC form, String... fields) throws Exception {
        register(form, fields);
        // Only meaningful when registration was refused; after a success there may be no dialog
        // and this would fail.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void registrationLogsInAndReturnsToTheMenu() throws Exception {
        // The login screen is kept through a controller so it can be paused and resumed after
        // registration.
        ActivityController<LoginVC> login = Robolectric.buildActivity(LoginVC.class).setup();
        click(login.get(), "New user");
        NewUserVC form = (NewUserVC) AppDriver.startNext();
        register(form, "new@example.org", "new@example.org", "EVENT-1001", "secret12", "secret12");
        assertTrue(form.isFinishing());
        assertEquals("Registration complete", ShadowToast.getTextOfLatestToast());
        assertTrue(Credentials.isLoggedIn());
        // Resuming the login screen once logged in must send the user on to the main menu.
        login.pause().resume();
        assertEquals(MainMenuVC.class.getName(), nextStarted().getComponent().getClassName());

        // login.php takes the password registration sent
        Credentials.clearCredentials();
        assertTrue(LoginManager.login("new@example.org", "secret12", false).isOk());
    }

    @Test
    public void formMistakesAndServerRefusalsShowTheirMessages() throws Exception {
        NewUserVC form = AppDriver.start(NewUserVC.class);
        assertEquals("The emails do not match.", refusal(form, "a@example.org", "b@example.org", "EVENT-1001", "secret12", "secret12"));
        // A badly formed code and a well-formed one the server does not know both give this
        // message.
        assertEquals("The registration code is not valid.", refusal(form, "a@example.org", "a@example.org", "E-10", "secret12", "secret12"));
        assertEquals("The passwords do not match.", refusal(form, "a@example.org", "a@example.org", "EVENT-1001", "secret12", "secret13"));
        // The demo account's email is already taken on the server.
        assertEquals("This email is already registered.", refusal(form, AppDriver.DEMO_EMAIL, AppDriver.DEMO_EMAIL, "EVENT-1001", "secret12", "secret12"));
        assertEquals("The registration code is not valid.", refusal(form, "a@example.org", "a@example.org", "EVENT-7777", "secret12", "secret12"));
        assertEquals("This registration code has already been used.", refusal(form, "a@example.org", "a@example.org", "EVENT-0999", "secret12", "secret12"));
        // After all these refusals the form must still be open and no one logged in.
        assertFalse(form.isFinishing());
        assertFalse(Credentials.isLoggedIn());
    }
}

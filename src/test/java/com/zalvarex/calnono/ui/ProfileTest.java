/*
 * Robolectric test of the profile screen against a local EventServer that the test starts itself.
 * The server is stopped part-way through, and stopServer stops it again at the end. The helpers
 * reset dialogs and toasts before each tap, then wait for the next message, so every read belongs
 * to the tap just made. The test shows the synced profile and checks that a quick resume does not
 * query again. It then checks validation, discarding changes and a successful save read back from
 * storage. Finally it checks a failed save once the server is down, and logging out.
 */
package com.zalvarex.calnono.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.UserManager;
import com.zalvarex.calnono.UserProfile;
import com.zalvarex.calnono.storage.AppPreferences;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private EventServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static void type(ProfileVC screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private static void tap(ProfileVC screen, String button) throws Exception {
        // Both are cleared because a tap may answer with either a dialog or a toast.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        click(screen, button);
    }

    private static String dialog() throws Exception {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String toast() throws Exception {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static long lastRequery() {
        // The time stored under "lastProfSync", or 0 if the profile has never been fetched.
        return AppPreferences.getInstance().getLong("lastProfSync", 0);
    }

    @Test
    public void viewEditSaveReadBackAndLogOut() throws Exception {
        server = AppDriver.startServer();
        AppDriver.sync();
        AppDriver.login();
        ActivityController<ProfileVC> controller = Robolectric.buildActivity(ProfileVC.class).setup();
        ProfileVC screen = controller.get();
        // A fetch has happened once the time is above 0 and the name from the server is shown.
        waitUntil(() -> lastRequery() > 0 && texts(screen).contains("Demo\n"));
        assertTrue(texts(screen).contains("Demo\nUser\nBeta Software\nTester\nVisitor\nhttp://example.org/demo\n"));
        // within 5 minutes a resume doesn't ask the server again
        long requery = lastRequery();
        controller.pause().resume();
        idle(1000);
        // An unchanged fetch time proves the resume did not query the server again.
        assertEquals(requery, lastRequery());

        tap(screen, "Save");
        // Saving with no changes only shows a toast.
        assertEquals("The profile is already saved", toast());
        type(screen, R.id.profile_input_name, "D");
        tap(screen, "Save");
        // "D" has one character, below the minimum of two.
        assertEquals("Name and surname need at least 2 characters.", dialog());
        type(screen, R.id.profile_input_name, "Dora");
        type(screen, R.id.profile_input_personal_url, "dora.example.org");
        Spinner group = (Spinner) screen.findViewById(R.id.profile_input_group);
        // Selects by label, since the list's position for "Press" is not fixed here.
        for (int i = 0; i < group.getCount(); i++) {
            if ("Press".equals(group.getItemAtPosition(i))) {
                group.setSelection(i);
            }
        }
        tap(screen, "Home");
        assertEquals("Discard your changes?", dialog());
        // The negative button keeps the user on the screen, so no new screen is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(nextStarted());

        tap(screen, "Save");
        assertEquals("Profile saved", toast());
        // A successful save closes the screen.
        waitUntil(screen::isFinishing);
        controller.pause();
        UserManager.clearProfile();
        // Clearing the profile and logging in again from stored credentials makes the reads below
        // come from a fresh load.
        UserManager.loginStored();
        UserProfile stored = UserManager.loadProfile();
        assertEquals("Dora", stored.getName());
        assertEquals("http://dora.example.org", stored.getUrl());
        // The group is stored as a number, and "Press" is saved as 3.
        assertEquals(3, stored.getGroup());

        // a refused save keeps the stored profile and offers a retry; then log out
        ProfileVC again = Robolectric.buildActivity(ProfileVC.class).setup().get();
        waitUntil(() -> texts(again).contains("Dora\n"));
        type(again, R.id.profile_input_surname, "Smith");
        // With the server down, the save of the changed surname must fail.
        server.stop();
        tap(again, "Save");
        assertEquals("The profile could not be sent to the server.", dialog());
        // The stored surname stays at the server's value, not the "Smith" typed.
        assertEquals("User", UserManager.loadProfile().getSurname());
        tap(again, "Log out");
        assertEquals("Do you want to log out?", dialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(Credentials.isLoggedIn());
        // Confirming logout clears credentials and closes the profile.
        assertTrue(again.isFinishing());
    }
}

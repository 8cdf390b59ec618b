/*
 * Robolectric tests of the app start and the main menu against a local EventServer. Credentials
 * are cleared before each test so it starts logged out. launch runs the splash from the real
 * launcher intent and returns the intents it started. The first test checks every menu row's
 * title, icon and target screen, and the double-Back exit with its two-second window. The second
 * test checks that the Account button leads to login when logged out and to the profile when
 * logged in, and that it can log out.
 */
package com.zalvarex.calnono.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.startNext;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.attendants.ui.ParticipantsPlusVC;
import com.zalvarex.calnono.documentation.ui.GeneralInfoVC;
import com.zalvarex.calnono.maps.ui.GuideMapVC;
import com.zalvarex.calnono.messages.ui.MessagesMainVC;
import com.zalvarex.calnono.placesofinterest.ui.PlaceOfInterestMainVC;
import com.zalvarex.calnono.schedule.ui.ScheduleVC;
import com.zalvarex.calnono.speeches.ui.SpeechesMainVC;
import com.zalvarex.calnono.sponsors.ui.SponsorsMainVC;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.userschedule.ui.UserScheduleMainVC;
import com.zalvarex.calnono.webview.ui.WebPlayerVC;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start with the server: the splash syncs, each menu row opens its screen, Back twice exits, the profile button. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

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

    /** Runs the launcher as Android does; returns the screens it started, the last one first. */
    private static Intent[] launch() throws Exception {
        // Uses the package's launcher intent so the splash is started exactly as the home screen
        // would start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashVC.class, launch).setup().get();
        // Gives the splash time to sync and start its screens before it is expected to have
        // finished.
        idle(2000);
        assertTrue(splash.isFinishing());
        // Three are read because a logged-out launch starts two screens. Reading past the last
        // started intent yields null, which the logged-in test relies on.
        return new Intent[] {nextStarted(), nextStarted(), nextStarted()};
    }

    private static void back(Activity screen) {
        // Only the key-down event is sent; that is enough for the menu's Back handling here.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void rowsOpenTheirScreensAndBackTwiceExits() throws Exception {
        Intent[] started = launch();
        assertEquals(LoginVC.class.getName(), started[0].getComponent().getClassName());
        // Waits until sync has stored the three sponsors, so the screens opened below have data.
        waitUntil(() -> AppDatabase.getInstance().getSponsors().size() == 3);

        MainMenuVC menu = AppDriver.start(MainMenuVC.class, started[1]);
        // title, icon (the messages one follows the messages read) and screen of each row, in order
        Object[][] rows = {{"Speeches", R.drawable.icon_speeches, SpeechesMainVC.class},
                {"Schedule", R.drawable.icon_schedule, ScheduleVC.class},
                {"Places", R.drawable.icon_places_interest, PlaceOfInterestMainVC.class},
                {"Guide map", R.drawable.icon_map, GuideMapVC.class},
                {"Information", R.drawable.icon_general_info, GeneralInfoVC.class},
                {"Participants", R.drawable.icon_participants, ParticipantsPlusVC.class},
                {"Messages", null, MessagesMainVC.class},
                {"My schedule", R.drawable.icon_schedule, UserScheduleMainVC.class},
                {"Sponsors", R.drawable.icon_sponsors, SponsorsMainVC.class},
                {"Radio", R.drawable.icon_radio, WebPlayerVC.class}};
        // The row count must equal the table length, so an extra or missing row fails before the
        // loop.
        ViewGroup shown = (ViewGroup) menu.findViewById(R.id.mm_buttons_container);
        assertEquals(rows.length, shown.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            View row = shown.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.row_text)).getText().toString());
            if (rows[i][1] != null) {
                ImageView icon = (ImageView) row.findViewById(R.id.row_icon);
                // Checks the resource the icon was inflated from rather than comparing bitmaps.
                // The Messages row is skipped because its icon changes with read state.
                assertEquals(rows[i][0] + " icon", rows[i][1], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            row.performClick();
            // Each click must produce a running screen of the expected class that does not close
            // itself at once.
            Activity screen = startNext();
            assertEquals(rows[i][0] + " opens", rows[i][2], screen.getClass());
            assertFalse(screen.isFinishing());
        }
        click(menu, "My app");
        assertEquals(MyAppVC.class, startNext().getClass());

        back(menu);
        // The first Back only shows the toast and keeps the menu open.
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        // Waiting 2.2 s lets the two-second window of the first Back expire.
        idle(2200);
        back(menu);
        // Because the window expired, this Back counts as a new first press.
        assertFalse("a Back 2 s later only warns again", menu.isFinishing());
        // This press falls within the window opened by the previous one, so the menu finishes.
        back(menu);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void profileButtonLogsInOpensTheProfileAndLogsOut() throws Exception {
        MainMenuVC menu = AppDriver.start(MainMenuVC.class);
        click(menu, "Account");
        // Logged out, Account leads to the login screen.
        assertEquals(LoginVC.class.getName(), nextStarted().getComponent().getClassName());

        AppDriver.login();
        Intent[] started = launch();
        assertEquals("no login screen once logged in", MainMenuVC.class.getName(), started[0].getComponent().getClassName());
        // Logged in, the launch starts only the main menu, so the second read intent is null.
        assertNull(started[1]);
        menu = AppDriver.start(MainMenuVC.class, started[0]);
        click(menu, "Account");
        assertEquals(ProfileVC.class.getName(), nextStarted().getComponent().getClassName());

        // without participants plus the same button logs out, after a confirmation
        new MainMenuLogoutClickListener(menu).onClick(menu.findViewById(R.id.button_profile));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to log out?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmed logout finish before credentials are checked.
        idle(200);
        assertFalse(Credentials.isLoggedIn());
        click(menu, "Account");
        assertEquals(LoginVC.class.getName(), nextStarted().getComponent().getClassName());
    }
}

/*
 * Robolectric test that launches the app with no server running. It checks that the splash still
 * finishes and starts the login screen and then the main menu, and that the menu has one row for
 * each expected module.
 */
package com.zalvarex.calnono.ui;

import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.startNext;
import static com.zalvarex.calnono.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** With no server to sync with, the launcher still reaches the main menu, and the login screen comes on top. */
    @Test
    public void launcherReachesTheMainMenuWithoutServer() throws Exception {
        // The test application must be the app's own App class, so its start-up code has run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The real launcher intent is used so the start matches a launch from the home screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashVC.class, launch).setup().get();
        // Gives the splash time to try its sync, fail and go on.
        idle(2000);
        assertTrue(splash.isFinishing());

        // Read in the order they were started, login comes before the menu.
        Activity login = startNext();
        assertTrue(login instanceof LoginVC);
        Activity menu = startNext();
        assertTrue(menu instanceof MainMenuVC);
        // one row for each enabled module but My App: the guide map replaces the map, participants plus the plain one
        assertEquals(10, ((ViewGroup) menu.findViewById(R.id.mm_buttons_container)).getChildCount());
        // Each title is matched with a trailing newline so it must stand as a whole line, and on
        // failure the message shows the full screen text.
        String shown = texts(menu);
        for (String title : new String[] {"Speeches", "Schedule", "Places", "Guide map", "Information", "Participants",
                "Messages", "My schedule", "Sponsors", "Radio"}) {
            assertTrue(title + " in\n" + shown, shown.contains(title + "\n"));
        }
    }
}

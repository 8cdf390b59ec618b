/*
 * Robolectric test of push registration between the main menu, GCM broadcasts and the event
 * server. It installs a package with the Google services name and grants GCM's send permission to
 * the app. It then follows the PUSH_ID preference and the server's map of push ids through four
 * steps: registration, an unregister from GCM, registration again, and notifications turned off in
 * the settings.
 */
package com.zalvarex.calnono.messages;

import static com.zalvarex.calnono.AppDriver.gcmBroadcast;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.runStartedService;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.startServer;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvarex.calnono.storage.AppPreferences;
import com.zalvarex.calnono.ui.ConfigVC;
import com.zalvarex.calnono.ui.MainMenuVC;

import eventserver.EventServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private EventServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * With Google services on the device, the main menu registers for push and the server hands out
     * a push id; GCM dropping the registration, or notifications turned off in the settings,
     * unregisters it from the server.
     */
    @Test
    public void registersAndUnregisters() throws Exception {
        server = startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Only the package name is set; an installed package with this name makes Google services
        // appear present.
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gsf";
        shadowOf(app.getPackageManager()).installPackage(services);

        // the stand-in of GCM broadcasts the registration id from the app, with GCM's permission
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
        // setup runs create, start and resume on the menu, which makes it ask for a registration.
        ActivityController<MainMenuVC> menu = Robolectric.buildActivity(MainMenuVC.class).setup();
        String xid = deliverRegistration();
        waitUntil(() -> AppPreferences.getInstance().getString("PUSH_ID", null) != null);
        // The server hands out push ids in order, so the first registration gets push-1 and the
        // later one gets push-2, each mapped to the GCM registration id.
        assertEquals(Collections.singletonMap("push-1", xid), server.getPushIds());
        assertEquals("push-1", AppPreferences.getInstance().getString("PUSH_ID", null));

        // A REGISTRATION intent carrying the unregistered extra reports a dropped registration;
        // the service it starts must be run by hand before PUSH_ID can clear.
        gcmBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", app.getPackageName()));
        runStartedService();
        waitUntil(() -> AppPreferences.getInstance().getString("PUSH_ID", null) == null);
        assertEquals(Collections.emptyMap(), server.getPushIds());

        // Pausing and resuming the menu makes it register again now that PUSH_ID is empty.
        menu.pause().resume();
        String next = deliverRegistration();
        waitUntil(() -> AppPreferences.getInstance().getString("PUSH_ID", null) != null);
        assertEquals(Collections.singletonMap("push-2", next), server.getPushIds());

        ListView settings = start(ConfigVC.class).findViewById(android.R.id.list);
        for (int i = 0; i < settings.getChildCount(); i++) {
            // The settings rows are searched by title among the laid-out children, and clicking
            // Push notifications turns the setting off.
            if (((TextView) settings.getChildAt(i).findViewById(android.R.id.title)).getText().equals("Push notifications")) {
                settings.performItemClick(settings.getChildAt(i), i, 0);
            }
        }
        idle(500);
        // Resuming after the change makes the menu unregister, which clears both PUSH_ID and the
        // server's entry.
        menu.pause().resume();
        waitUntil(() -> AppPreferences.getInstance().getString("PUSH_ID", null) == null);
        assertEquals(Collections.emptyMap(), server.getPushIds());
    }

    /** GCM's broadcast answers the registration the app asked for; returns the new registration id. */
    private static String deliverRegistration() throws Exception {
        // The reply carries the new id under registration_id, which the server then maps to the
        // next push id.
        return runStartedService().getStringExtra("registration_id");
    }
}

/*
 * Robolectric tests of the general-info menu, run against a local event server that is started and
 * synced before each test and stopped after it. Each test starts the menu, clicks rows by their
 * visible text and reads the next intent the app started. Every click must therefore be followed
 * by exactly one read of nextStarted, in the same order, or later checks read the wrong intent.
 */
package com.zalvarex.calnono.documentation.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.ui.LoginVC;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GeneralInfoTest {

    /**
     * Each test gets its own server: sync sets this field before the test and stop shuts the
     * server down after it.
     */
    private EventServer server;

    @Before
    public void sync() throws Exception {
        server = AppDriver.startServer();
        // The sync runs after the server is up, so the menu rows and the feedback address come
        // from the server's data.
        AppDriver.sync();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the class name of the explicit target of the next started intent, which tells which
     * screen a row opened.
     */
    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /** One row per sub-module; documents, links and videos ask for a login first, then open. */
    @Test
    public void rowsAndLoginGate() throws Exception {
        Activity menu = AppDriver.start(GeneralInfoVC.class);
        // Every shown text is followed by a newline: the header first, then a title and a subtitle
        // for each of the six rows, in screen order.
        assertEquals("Home\nPresentation\nWelcome to the event\nLinks\nWeb sites of interest\n"
                + "Documentation\nDocuments of the event\nVideos\nVideos of the event\nOrganizer\nWho organizes the event\n"
                + "Event feedback\nTell us what you think\n", texts(menu));

        click(menu, "Presentation");
        assertEquals(PresentationVC.class.getName(), started());
        click(menu, "Organizer");
        assertEquals(EventOrganizerVC.class.getName(), started());

        // The Documentation row is gated: it starts the login screen first.
        click(menu, "Documentation");
        Intent login = nextStarted();
        assertEquals(LoginVC.class.getName(), login.getComponent().getClassName());
        AppDriver.login();
        // After AppDriver.login, the menu still opens the documentation when it is given a
        // cancelled result for the login intent.
        shadowOf(menu).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals(DocumentationVC.class.getName(), started());

        // After the login above, Links and Videos open their screens at once, with no further
        // login screen.
        click(menu, "Links");
        assertEquals(LinksVC.class.getName(), started());
        click(menu, "Videos");
        assertEquals(VideosVC.class.getName(), started());
    }

    /** Feedback opens the synced address, or tells that feedback is not available when nothing opens it. */
    @Test
    public void eventFeedback() throws Exception {
        Activity menu = AppDriver.start(GeneralInfoVC.class);
        click(menu, "Event feedback");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/event/feedback", view.getDataString());

        // checkActivities(true) makes Robolectric throw when no activity resolves an intent, so
        // the ACTION_VIEW for the feedback address fails and the menu shows the dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(menu, "Event feedback");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Event feedback", shadowOf(dialog).getTitle());
        assertEquals("Feedback is not available", shadowOf(dialog).getMessage());
    }
}

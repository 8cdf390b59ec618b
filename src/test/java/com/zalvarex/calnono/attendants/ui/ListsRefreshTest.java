/*
 * Opens the list screens for sponsors, companies, speakers and attendants before any sync, and
 * checks their empty state. Each test instance starts its own server in the constructor, so the
 * Retry can reach a server while the lists are still empty. The name order runs the two-pane check
 * first. The Retry test then clicks Retry on one list and waits until all four open lists show the
 * synced names.
 */
package com.zalvarex.calnono.attendants.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.sponsors.ui.SponsorsMainVC;

import eventserver.EventServer;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's state lives on between the methods: both start before any sync, the one that syncs last. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ListsRefreshTest {

    private final EventServer server;

    public ListsRefreshTest() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** In two panes, before any sync, the detail pane beside each empty list shows nothing. */
    @Test
    @Config(qualifiers = "land")
    public void emptyListsInTwoPanesShowNoDetail() throws Exception {
        // The three screens start in landscape, from the method's Config qualifier. The lambda may
        // capture screen because each loop pass has its own variable.
        for (Activity screen : new Activity[] {start(SponsorsMainVC.class), start(CompanyMainVC.class), start(SpeakerMainVC.class)}) {
            waitUntil(() -> texts(screen).endsWith("yet\nRetry\n"));
            // Recommend belongs to a filled detail, so its absence shows the pane beside the empty
            // list stayed empty.
            assertFalse(texts(screen), texts(screen).contains("Recommend"));
        }
    }

    /** Before any sync each list offers Retry; Retry on the top one syncs, and every open list refreshes. */
    @Test
    public void retrySyncsAndEveryOpenListRefreshes() throws Exception {
        Activity sponsors = start(SponsorsMainVC.class);
        Activity speakers = start(SpeakerMainVC.class);
        Activity attendants = start(AttendantMainVC.class);
        Activity companies = start(CompanyMainVC.class);
        // Only the last screen started is awaited. The other three are then asserted directly.
        waitUntil(() -> texts(companies).endsWith("No companies yet\nRetry\n"));
        assertTrue(texts(sponsors).endsWith("No sponsors yet\nRetry\n"));
        assertTrue(texts(speakers).endsWith("No speakers yet\nRetry\n"));
        assertTrue(texts(attendants).endsWith("No attendants yet\nRetry\n"));

        // One Retry on the companies screen must refresh all four lists. Each is awaited by the
        // last name it should end with.
        click(companies, "Retry");
        waitUntil(() -> texts(companies).endsWith("Gamma Design\n") && texts(sponsors).endsWith("Zeta Media\n")
                && texts(speakers).endsWith("Sara Ortiz\n") && texts(attendants).endsWith("Pablo Navarro\n"));
    }
}

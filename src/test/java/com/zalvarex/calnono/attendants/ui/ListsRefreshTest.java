package com.zalvarex.calnono.attendants.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.sponsors.ui.SponsorsMainVC;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsRefreshTest {

    private final EventServer server;

    public ListsRefreshTest() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Before any sync each list offers Retry; Retry on the top one syncs, and every open list refreshes. */
    @Test
    public void retrySyncsAndEveryOpenListRefreshes() throws Exception {
        Activity sponsors = start(SponsorsMainVC.class);
        Activity speakers = start(SpeakerMainVC.class);
        Activity attendants = start(AttendantMainVC.class);
        Activity companies = start(CompanyMainVC.class);
        waitUntil(() -> texts(companies).endsWith("No companies yet\nRetry\n"));
        assertTrue(texts(sponsors).endsWith("No sponsors yet\nRetry\n"));
        assertTrue(texts(speakers).endsWith("No speakers yet\nRetry\n"));
        assertTrue(texts(attendants).endsWith("No attendants yet\nRetry\n"));

        click(companies, "Retry");
        waitUntil(() -> texts(companies).endsWith("Gamma Design\n") && texts(sponsors).endsWith("Zeta Media\n")
                && texts(speakers).endsWith("Sara Ortiz\n") && texts(attendants).endsWith("Pablo Navarro\n"));
    }
}

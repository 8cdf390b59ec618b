/*
 * Robolectric test that the documentation, links and videos lists share one sync. Started with no
 * server, all three end in the connection-required message with a Retry button. After a server
 * starts, pressing Retry in the videos list alone fills all three.
 */
package com.zalvarex.calnono.documentation.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsRetryTest {

    /** Before any sync the three lists ask for the server; Retry on one syncs, and all three show their items. */
    @Test
    public void retryFillsEveryList() throws Exception {
        Activity[] lists = { AppDriver.start(DocumentationVC.class), AppDriver.start(LinksVC.class),
                AppDriver.start(VideosVC.class) };
        for (Activity list : lists) {
            // endsWith checks only the tail, so the header text above the message may differ
            // between the three screens.
            assertTrue(texts(list).endsWith("\nA connection with the server is required\nRetry\n"));
        }
        // The server starts only after all three screens show their error, so their first loads
        // have already failed; the finally block stops it even when waitUntil fails, because this
        // class has no @After.
        EventServer server = AppDriver.startServer();
        try {
            click(lists[2], "Retry");
            waitUntil(() -> texts(lists[0]).contains("\nProgramme\n") && texts(lists[1]).contains("\nAccessibility\n")
                    && texts(lists[2]).contains("\nInterview with the organizer\n"));
        } finally {
            server.stop();
        }
    }
}

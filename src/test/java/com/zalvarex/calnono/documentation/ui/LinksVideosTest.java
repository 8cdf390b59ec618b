/*
 * Robolectric tests of the links and videos lists after a sync from a local event server. They
 * click a row, or a video's Watch button, and check that the app starts an ACTION_VIEW intent for
 * that item's synced address. The links screen must show a toast instead when no activity can
 * handle the intent.
 */
package com.zalvarex.calnono.documentation.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;

import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksVideosTest {

    private EventServer server;

    @Before
    public void sync() throws Exception {
        server = AppDriver.startServer();
        AppDriver.sync();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A link row opens its address; a toast tells when nothing can open it. */
    @Test
    public void links() throws Exception {
        ListActivity screen = AppDriver.start(LinksVC.class);
        // Item position 0 of the list view is the Accessibility row, whose address the intent
        // below must carry.
        assertEquals("Home\nLinks\nAccessibility\nHow to get there\nWebsite of the event\n", texts(screen));
        shadowOf(screen.getListView()).performItemClick(0);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/event/access", view.getDataString());

        // With checkActivities on, starting an activity that nothing resolves throws
        // ActivityNotFoundException, which the links screen turns into the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(screen.getListView()).performItemClick(0);
        assertEquals("The link cannot be opened", ShadowToast.getTextOfLatestToast());
    }

    /** A video's watch button opens the video's address. */
    @Test
    public void videos() throws Exception {
        ListActivity screen = AppDriver.start(VideosVC.class);
        assertEquals("Home\nVideos\nInterview with the organizer\nWatch\nThe exhibition hall\nWatch\nLast year's opening\nWatch\n",
                texts(screen));
        // Three Watch buttons are shown; the expected address shows that the one pressed belongs
        // to the first video, the interview.
        click(screen, "Watch");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/videos/interview", view.getDataString());
    }
}

/*
 * Syncs with the stub server, opens the attendants list, and checks the detail screen for two
 * attendants. The first has a full profile and a web link, whose click must start a view intent.
 * The second has only a group and a description.
 */
package com.zalvarex.calnono.attendants.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendantsTest {

    private final EventServer server;

    public AttendantsTest() throws Exception {
        // JUnit creates a new instance for each test method, so every test starts its own server
        // here and tearDown stops it.
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Attendants by name -> detail with company, position, group name, description, and the web link when there is one. */
    @Test
    public void attendantDetailShowsProfileAndOpensWebLink() throws Exception {
        AppDriver.sync();
        Activity list = start(AttendantMainVC.class);
        // The list is awaited, not asserted at once, because its rows are not there as soon as
        // start returns.
        waitUntil(() -> texts(list).contains("Attendants\nAna Gil\nElena Ruiz\nPablo Navarro\n"));
        ListView rows = (ListView) list.findViewById(android.R.id.list);

        // Clicking a row only records the detail intent. nextStarted takes that intent, and start
        // runs the detail screen from it.
        shadowOf(rows).clickFirstItemContainingText("Pablo Navarro");
        Activity detail = start(AttendantDetailActivityVC.class, nextStarted());
        assertEquals("Home\nPablo Navarro\nCompany: Alpha Components\n\nPosition: Sales\n\nGroup: Exhibitor\n\n"
                + "Description: Showing our products at stand A1\nPersonal website\n", texts(detail));
        click(detail, "Personal website");
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.org/pablo", web.getDataString());

        // The list's ListView still works after the detail ran. The second attendant's expected
        // text has no company, position or website lines.
        shadowOf(rows).clickFirstItemContainingText("Ana Gil");
        assertEquals("Home\nAna Gil\nGroup: Visitor\n\nDescription: Visiting the exhibition\n",
                texts(start(AttendantDetailActivityVC.class, nextStarted())));
    }
}

/*
 * Runs the messages screens against a local event server and reads back what they show.
 * readMessages syncs, waits for the main menu's Messages row to show the new icon, and opens
 * message 1 on its own after it leaves MessageCache. It then checks the list's order and icons,
 * and opens the two unread messages until the menu's icon turns to read. The landscape test serves
 * two more messages and taps one in the two-pane layout. Rows are found by their row_text label,
 * and icons are compared by the drawable resource they were created from.
 */
package com.zalvarex.calnono.messages.ui;

import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.startNext;
import static com.zalvarex.calnono.AppDriver.startServer;
import static com.zalvarex.calnono.AppDriver.sync;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.messages.MessageCache;
import com.zalvarex.calnono.ui.MainMenuVC;

import eventserver.EventServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The app's state lives on between the methods: the one that reads the first synced messages runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessagesTest {

    /**
     * Each test assigns this first, because the two tests start differently built servers;
     * stopServer dereferences it after every test.
     */
    private EventServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The synced messages, newest first and new; opening one shows it and stores it read, also when
     * the screen is brought back with the message no longer in memory; the main menu's icon follows.
     */
    @Test
    public void readMessages() throws Exception {
        // The server must be up before sync, and the sync must finish before the menu is built, so
        // the menu reads synced messages.
        server = startServer();
        sync();
        ActivityController<MainMenuVC> menu = Robolectric.buildActivity(MainMenuVC.class).setup();
        ViewGroup menuRows = menu.get().findViewById(R.id.mm_buttons_container);
        // Polled rather than asserted once, so the check passes even if the menu's icon is set
        // some time after setup returns.
        waitUntil(() -> icon(menuRows, "Messages") == R.drawable.icon_messages_new);

        // the detail screen restored by Android after the process was gone: the message comes from the database
        waitUntil(() -> {
            // A collection is asked for on every poll, so the loop ends only once MessageCache no
            // longer returns message 1.
            System.gc();
            return MessageCache.find(1) == null;
        });
        Intent restored = new Intent(RuntimeEnvironment.getApplication(), MessagesDetailActivityVC.class);
        // The extra is put as a long (1L) because a long lookup does not find an int extra of the
        // same name.
        assertTrue(texts(start(MessagesDetailActivityVC.class, restored.putExtra("message_id", 1L))).startsWith("Home\nWelcome\n"));

        Activity list = start(MessagesMainVC.class);
        waitUntil(() -> texts(list).contains("Welcome"));
        // Rows run newest first. The screen's whole text is the failure message, so a wrong order
        // shows what was rendered.
        assertTrue(texts(list), texts(list).contains("Messages\nRoom change\nBadges\nWelcome\n"));
        ListView rows = list.findViewById(android.R.id.list);
        assertEquals(R.drawable.icon_messages_new, icon(rows, "Room change"));
        // Welcome is already read because the detail screen above opened it.
        assertEquals(R.drawable.icon_messages_read, icon(rows, "Welcome"));

        open(rows, "Badges");
        // Built with the same pattern the screen uses for dates, so on the 5th of March 2030 this
        // gives "4/3/30".
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("d/M/yy"));
        assertEquals("Home\nBadges\nThe organizer\n" + yesterday + " - 18:00\nBadges are ready at the entrance desk from 9:00.\n",
                texts(startNext()));
        open(rows, "Room change");
        // Room change is opened too, so no unread message remains for the menu's icon to report.
        startNext();

        // Pausing and resuming the menu makes it look at the read state again. Without that, the
        // wait below would see the old icon.
        menu.pause().resume();
        waitUntil(() -> icon(menuRows, "Messages") == R.drawable.icon_messages_read);
    }

    /** In two panes the newest message shows beside the list; one tapped there shows read in its row at once. */
    @Test
    @Config(qualifiers = "land")
    public void twoPanesShowTheMessageTappedReadInItsRow() throws Exception {
        // serverWith serves data in which the second string stands where the first did. Here that
        // bumps the messages version to 2 and puts messages 4 and 5 ahead of the others. Coffee,
        // at -30, is later than Lunch, at -60.
        server = AppDriver.serverWith("\"messages\": { \"version\": 1, \"content\": [", "\"messages\": { \"version\": 2, \"content\": ["
                + " { \"message_id\": 4, \"timestamp\": -60, \"title\": \"Lunch\", \"message\": \"Lunch is served.\", \"sender\": \"Front desk\" },"
                + " { \"message_id\": 5, \"timestamp\": -30, \"title\": \"Coffee\", \"message\": \"Coffee in the hall.\", \"sender\": \"Front desk\" },");
        sync();
        Activity list = start(MessagesMainVC.class);
        // Coffee's body text on the list screen shows that the newest message fills the pane
        // beside the list.
        waitUntil(() -> texts(list).contains("Coffee in the hall.\n"));
        ListView rows = list.findViewById(android.R.id.list);
        assertEquals(R.drawable.icon_messages_new, icon(rows, "Lunch"));
        open(rows, "Lunch");
        assertTrue(texts(list), texts(list).contains("Lunch is served.\n"));
        // Checked right after the tap, with no wait, because in two panes the row is expected to
        // change at once.
        assertEquals(R.drawable.icon_messages_read, icon(rows, "Lunch"));
    }

    /** The icon of the row showing this title. */
    private static int icon(ViewGroup rows, String title) {
        // Robolectric records which resource id a drawable was loaded from, so the result can be
        // compared with R.drawable ids. A row_icon that is not an ImageView fails with
        // ClassCastException.
        return shadowOf(((ImageView) row(rows, title).findViewById(R.id.row_icon)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the list's row showing this title. */
    private static void open(ListView rows, String title) throws InterruptedException {
        // The position comes from the list for that child view. The id argument is 0. idle(100)
        // lets work posted by the click run before the caller checks.
        rows.performItemClick(row(rows, title), rows.getPositionForView(row(rows, title)), 0);
        idle(100);
    }

    /**
     * Only child views currently laid out are scanned, so a title scrolled off screen ends in the
     * AssertionError. With duplicate titles the first visible one wins.
     */
    private static View row(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.row_text)).getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }
}

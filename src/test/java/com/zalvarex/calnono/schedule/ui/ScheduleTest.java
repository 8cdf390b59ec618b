/*
 * Covers the schedule menu, the day list with its speech and activity details, the My Schedule
 * switch, dates of interest with the calendar intent, and the two-pane layout. Before each test a
 * fresh server is started and synced. Navigation out of a screen is checked through the intent it
 * started, and detail screens are opened with startNext. Lines are checked with assertInOrder,
 * which finds each expected line in the rendered text after the one before it. row and clickRow
 * are public static so that other tests can reuse them.
 */
package com.zalvarex.calnono.schedule.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.login;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.startNext;
import static com.zalvarex.calnono.AppDriver.startServer;
import static com.zalvarex.calnono.AppDriver.sync;
import static com.zalvarex.calnono.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.ui.SpeakerMainVC;
import com.zalvarex.calnono.documentation.ui.DocumentOnlineVC;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.ui.LoginVC;
import com.zalvarex.calnono.ui.MainMenuVC;

import eventserver.EventServer;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Assigned in syncWithServer before any test body runs, so stopServer always has a server to
     * stop.
     */
    private EventServer server;

    @Before
    public void syncWithServer() throws Exception {
        server = startServer();
        sync();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The row of the shown list whose title is this text. */
    public static View row(Activity screen, String text) {
        // Only child views currently laid out are scanned. The first with a matching title is
        // returned.
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.row_text)).getText())) {
                return list.getChildAt(i);
            }
        }
        // The failure message includes everything the screen shows, so a missing row is easy to
        // trace.
        throw new AssertionError("no row \"" + text + "\" in:\n" + texts(screen));
    }

    /** Taps the list row whose title is this text. */
    public static void clickRow(Activity screen, String text) throws InterruptedException {
        View row = row(screen, text);
        // The row is a direct child of the ListView, so its parent is the list the click must go
        // through.
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle(100);
    }

    /**
     * Each line plus a newline must occur after the previous match. Searching from at + 1 means a
     * repeated line such as "10:00" must occur twice. For "9:00\n10:00\n10:45\n", "10:00" is found
     * at 5 and "10:45" is then searched from 6 and found at 11. Matches are substrings, so "9:00"
     * would also match the end of "19:00".
     */
    private static void assertInOrder(String shown, String... lines) {
        int at = -1;
        for (String line : lines) {
            // indexOf returns -1 when the line is missing, which never exceeds at, so the
            // assertion below fails.
            int next = shown.indexOf(line + "\n", at + 1);
            assertTrue(line + " after the line before in\n" + shown, next > at);
            at = next;
        }
    }

    @Test
    public void scheduleMenuOpensDaysDatesAndHome() throws Exception {
        Activity menu = start(ScheduleVC.class);
        click(menu, "Days of the event");
        assertEquals(ActivitiesMainVC.class.getName(), nextStarted().getComponent().getClassName());
        click(menu, "Dates of interest");
        assertEquals(DatesInterestMainVC.class.getName(), nextStarted().getComponent().getClassName());
        click(menu, "Home");
        Intent home = nextStarted();
        assertEquals(MainMenuVC.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP must be set, so going Home returns to an existing menu rather
        // than stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void dayActivitiesAndSpeechDetailWithLoginGatedLinks() throws Exception {
        Activity days = start(ActivitiesMainVC.class);
        idle(300);
        // Dates are computed when the test runs and compared with the screen's dates: today's day
        // is preselected.
        LocalDate today = LocalDate.now();
        String shown = texts(days);
        // today's day is preselected; its activities and speeches in start order
        assertInOrder(shown, "Days of the event", String.valueOf(today.getDayOfMonth()),
                "9:00", "10:00", "Registration and badges", "10:00", "10:45", "Opening talk",
                "11:00", "11:45", "Building small tools", "13:30", "14:30", "Lunch");
        // One tab for each of the three served days.
        assertEquals(3, ((android.view.ViewGroup) days.findViewById(R.id.days_container_scroll)).getChildCount());

        clickRow(days, "Opening talk");
        Activity detail = startNext();
        assertEquals(201, detail.getIntent().getLongExtra("speech_id", -1));
        assertInOrder(texts(detail), "Speeches", "Opening talk", String.valueOf(today.getDayOfMonth()),
                String.valueOf(today.getMonthValue()), String.valueOf(today.getYear() % 100), "10:00", "10:45",
                "Welcome to the event and an overview of the three days.", "Speaker:", "Sara Ortiz");
        click(detail, "Sara Ortiz");
        Intent speaker = nextStarted();
        assertEquals(SpeakerMainVC.class.getName(), speaker.getComponent().getClassName());
        assertEquals(3, speaker.getLongExtra("speaker_id", -1));
        // links need a logged-in user
        click(detail, "Slides");
        assertEquals(LoginVC.class.getName(), nextStarted().getComponent().getClassName());
        login();
        click(detail, "Slides");
        Intent slides = nextStarted();
        assertEquals(DocumentOnlineVC.class.getName(), slides.getComponent().getClassName());
        // The document link is the served file's URL on the local server, wrapped in an online
        // document viewer's URL.
        assertEquals("http://docs.google.com/viewer?url=http://127.0.0.1:8765/files/slides.pdf",
                slides.getStringExtra("url"));
        click(detail, "Questions");
        assertEquals("http://example.org/questions/201", nextStarted().getDataString());
        click(detail, "Questionnaire");
        assertEquals("http://example.org/questionnaire/201", nextStarted().getDataString());
        click(detail, "Feedback");
        assertEquals("http://example.org/feedback/201", nextStarted().getDataString());

        // The day list is still alive, so its Lunch row can be opened after the speech detail.
        clickRow(days, "Lunch");
        detail = startNext();
        // Activities are passed as activity_id, while speeches are passed as speech_id.
        assertEquals(102, detail.getIntent().getLongExtra("activity_id", -1));
        assertInOrder(texts(detail), "Activities", "Lunch", "13:30", "14:30", "Lunch in the main hall.");
    }

    @Test
    public void myScheduleSwitchInRowAndDetail() throws Exception {
        Activity days = start(ActivitiesMainVC.class);
        idle(300);
        // The row's switch adds Lunch. The toast text and the stored state both confirm which way
        // it went.
        row(days, "Lunch").findViewById(R.id.button_add_calendar).performClick();
        assertEquals("Added to My Schedule", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDatabase.getInstance().isInUserSchedule(AppDatabase.getInstance().getActivity(102)));

        clickRow(days, "Lunch");
        Activity detail = startNext();
        // The detail's switch starts from the stored state, so its first click removes what the
        // row added.
        detail.findViewById(R.id.button_add_schedule).performClick();
        assertEquals("Removed from My Schedule", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDatabase.getInstance().isInUserSchedule(AppDatabase.getInstance().getActivity(102)));
        detail.findViewById(R.id.button_add_schedule).performClick();
        assertEquals("Added to My Schedule", ShadowToast.getTextOfLatestToast());
        // the row's switch removes it again
        row(days, "Lunch").findViewById(R.id.button_add_calendar).performClick();
        assertEquals("Removed from My Schedule", ShadowToast.getTextOfLatestToast());
        // Read through ScheduleFacade this time, so both ways of asking agree.
        assertFalse(ScheduleFacade.isFavorite(AppDatabase.getInstance().getActivity(102)));
    }

    @Test
    public void datesOfInterestListDetailAndCalendar() throws Exception {
        Activity dates = start(DatesInterestMainVC.class);
        idle(300);
        assertInOrder(texts(dates), "Dates of interest", "Call for talks closed", "Doors open", "Photos published");
        clickRow(dates, "Photos published");
        Activity detail = startNext();
        // The served date is ten days from today.
        LocalDate day = LocalDate.now().plusDays(10);
        assertInOrder(texts(detail), "Photos published", String.valueOf(day.getDayOfMonth()),
                String.valueOf(day.getMonthValue()), String.valueOf(day.getYear() % 100), "Add to calendar");
        click(detail, "Add to calendar");
        Intent calendar = nextStarted();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("vnd.android.cursor.item/event", calendar.getType());
        assertEquals("Photos published", calendar.getStringExtra("title"));
        assertTrue(calendar.getBooleanExtra("allDay", false));
        long begin = calendar.getLongExtra("beginTime", 0);
        // beginTime is epoch milliseconds. Converted in the system zone, it must fall on the
        // expected day.
        assertEquals(day, java.time.Instant.ofEpochMilli(begin).atZone(java.time.ZoneId.systemDefault()).toLocalDate());
        // an hour later (the date keeps the time of day it is read at)
        assertEquals(3600, (calendar.getLongExtra("endTime", 0) - begin) / 1000);
    }

    /** In landscape the item shows in the pane beside the list, without the footer of the full screen. */
    @Test
    @Config(qualifiers = "land")
    public void twoPaneDetailHidesItsFooter() throws Exception {
        Activity days = start(ActivitiesMainVC.class);
        idle(300);
        assertTrue(texts(days).contains("Pick up your badge at the entrance desk.\n"));
        // The footer is hidden both before and after a tap, and no screen is started: the detail
        // stays in the pane.
        assertEquals(View.GONE, days.findViewById(R.id.detail_footer).getVisibility());
        clickRow(days, "Opening talk");
        assertTrue(texts(days).contains("Sara Ortiz\n"));
        assertEquals(View.GONE, days.findViewById(R.id.detail_footer).getVisibility());
        assertEquals(null, nextStarted());
    }
}

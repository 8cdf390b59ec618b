/*
 * Robolectric test, run against a local EventServer, of the My Schedule screen. It adds three
 * activities from the schedule screen: one on the first day shown and two after switching to the
 * second day. It then checks that UserScheduleMainVC lists only those items, each under its own
 * day. It also checks that a row opens ActivitiesDetailActivityVC for that activity. Finally, it
 * checks that taking an item out in the detail screen drops it from My Schedule once that screen
 * resumes.
 */
package com.zalvarex.calnono.userschedule.ui;

import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.startServer;
import static com.zalvarex.calnono.AppDriver.sync;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.schedule.ui.ScheduleTest.clickRow;
import static com.zalvarex.calnono.schedule.ui.ScheduleTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.schedule.ui.ActivitiesDetailActivityVC;
import com.zalvarex.calnono.schedule.ui.ActivitiesMainVC;

import eventserver.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserScheduleTest {

    /**
     * Clicks the child view at index of the days_container_scroll group, where 0 is the first
     * child and 1 the second, then idles 300 so the list of that day is in place before the caller
     * reads it.
     */
    private static void openDay(Activity screen, int index) throws InterruptedException {
        ((ViewGroup) screen.findViewById(R.id.days_container_scroll)).getChildAt(index).performClick();
        idle(300);
    }

    @Test
    public void onlyTheItemsTheUserAddedPerDay() throws Exception {
        EventServer server = startServer();
        // The server is stopped in finally so a failing assertion does not leave it running.
        try {
            sync();
            Activity days = start(ActivitiesMainVC.class);
            idle(300);
            // This add happens before any day is opened, so the item belongs to the day the screen
            // starts on; the next two are added only after openDay switches to index 1.
            row(days, "Opening talk").findViewById(R.id.button_add_calendar).performClick();
            openDay(days, 1);
            row(days, "Exhibition visit").findViewById(R.id.button_add_calendar).performClick();
            row(days, "Panel: working together").findViewById(R.id.button_add_calendar).performClick();

            // Built as a controller with setup() rather than through start, so the test keeps a
            // handle it can pause and resume later on this same instance.
            ActivityController<UserScheduleMainVC> myScreen = Robolectric.buildActivity(UserScheduleMainVC.class).setup();
            Activity mine = myScreen.get();
            idle(300);
            String shown = texts(mine);
            // Each assertion passes shown as its message, so a failure prints the whole text read
            // from the screen.
            assertTrue(shown, shown.contains("Opening talk\n"));
            // Items on the first day that were never added must be absent, not just the added one
            // present.
            assertFalse(shown, shown.contains("Building small tools\n") || shown.contains("Lunch\n"));
            openDay(mine, 1);
            shown = texts(mine);
            assertTrue(shown, shown.contains("Exhibition visit\n") && shown.contains("Panel: working together\n"));
            // On the second day the first day's item must not appear, so the list is filtered per
            // day.
            assertFalse(shown, shown.contains("Opening talk\n"));
            clickRow(mine, "Exhibition visit");
            Intent detail = nextStarted();
            assertEquals(ActivitiesDetailActivityVC.class.getName(), detail.getComponent().getClassName());
            // The default of -1 makes a missing activity_id extra fail instead of matching a stray
            // value; 103 is the id the test expects for this row.
            assertEquals(103, detail.getLongExtra("activity_id", -1));

            // removed in its detail: gone from My Schedule on return, the day's other item stays
            myScreen.pause();
            // The detail screen is started from the very intent My Schedule sent; the test expects
            // this click on an item already added to take it out of the user's schedule.
            start(ActivitiesDetailActivityVC.class, detail).findViewById(R.id.button_add_schedule).performClick();
            // Resuming the paused instance, instead of starting a new one, checks that My Schedule
            // reloads its list on resume.
            myScreen.resume();
            idle(300);
            shown = texts(mine);
            assertTrue(shown, shown.contains("Panel: working together\n"));
            assertFalse(shown, shown.contains("Exhibition visit\n"));
        } finally {
            server.stop();
        }
    }
}

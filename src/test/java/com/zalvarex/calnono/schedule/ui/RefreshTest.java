/*
 * Drives the schedule lists through syncs. Each method starts its own server and stops it in
 * finally, even when an assertion fails. The first method opens three lists with nothing synced
 * and checks their empty states, then uses Retry and sees them fill in. The second syncs, passes
 * through the screen that forwards from a speaker's speech, then serves data that moves a speech
 * to another day and waits for the resumed day list to drop it.
 */
package com.zalvarex.calnono.schedule.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.startServer;
import static com.zalvarex.calnono.AppDriver.sync;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.speeches.ui.SpeechesMainVC;
import com.zalvarex.calnono.userschedule.ui.UserScheduleMainVC;

import eventserver.EventServer;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's state lives on between the methods: the one that starts before any sync runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RefreshTest {

    /** Before any sync the lists say so; Retry syncs, and the open lists fill in, day tabs too. */
    @Test
    public void emptyListsRetryAndRefreshAfterSync() throws Exception {
        // No sync is run here, so every list starts with nothing stored.
        EventServer server = startServer();
        try {
            Activity mine = start(UserScheduleMainVC.class);
            // A fixed idle is used because the empty-state text is what gets checked, and nothing
            // tells the test when it has been drawn.
            idle(300);
            // My Schedule has nothing of its own to fetch: no Retry
            assertTrue(texts(mine).contains("A connection with the server is required\n"));
            assertFalse(texts(mine).contains("Retry\n"));
            Activity dates = start(DatesInterestMainVC.class);
            idle(300);
            assertTrue(texts(dates).contains("There are no dates of interest yet\nRetry\n"));
            ActivityController<ActivitiesMainVC> days = Robolectric.buildActivity(ActivitiesMainVC.class).setup();
            idle(300);
            assertTrue(texts(days.get()).contains("A connection with the server is required\nRetry\n"));

            // Retry on the day list runs the sync. The list fills in with the three served days as
            // tabs.
            click(days.get(), "Retry");
            waitUntil(() -> texts(days.get()).contains("Opening talk\n"));
            assertEquals(3, ((ViewGroup) days.get().findViewById(R.id.days_container_scroll)).getChildCount());
            // The dates list, opened before the Retry, fills in as well, without its own Retry.
            waitUntil(() -> texts(dates).contains("Doors open\n"));
        } finally {
            server.stop();
        }
    }

    /** A speech opened from a speaker (its screen forwards to the detail and closes) leaves the day list refreshing. */
    @Test
    public void speechOpenedFromASpeakerLeavesTheDayListRefreshing() throws Exception {
        EventServer server = startServer();
        try {
            sync();
            ActivityController<ActivitiesMainVC> days = Robolectric.buildActivity(ActivitiesMainVC.class).setup();
            idle(300);
            assertTrue(texts(days.get()).contains("Building small tools\n"));
            // The day list is paused as if covered by the speech screen, so it can be resumed
            // later the way the user returns to it.
            days.pause();
            Intent speech = new Intent(RuntimeEnvironment.getApplication(), SpeechesMainVC.class).putExtra("speech_id", 201L);
            ActivityController<SpeechesMainVC> speeches = Robolectric.buildActivity(SpeechesMainVC.class, speech).setup();
            // Setup alone leaves the speeches screen finishing, since it forwards to the detail
            // and closes.
            assertTrue(speeches.get().isFinishing());
            // It is fully torn down before the day list resumes, so the day list is back in front
            // when the next sync arrives.
            speeches.pause().stop().destroy();
            days.resume();

            // a sync moves a speech of the day shown to the next day
            server.stop();
            // The activities version bump makes the sync take the changed data. Activity 202 moves
            // from day 1 to day 2.
            server = AppDriver.serverWith("\"activities\": { \"version\": 1", "\"activities\": { \"version\": 2",
                    "{ \"id\": 202, \"day_id\": 1", "{ \"id\": 202, \"day_id\": 2");
            sync();
            // Waits until the resumed list refreshes on its own and no longer shows the moved
            // speech. The day's other items are still listed.
            waitUntil(() -> !texts(days.get()).contains("Building small tools\n"));
            assertTrue(texts(days.get()).contains("Opening talk\n"));
        } finally {
            server.stop();
        }
    }
}

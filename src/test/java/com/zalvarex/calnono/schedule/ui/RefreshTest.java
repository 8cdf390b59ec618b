package com.zalvarex.calnono.schedule.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.startServer;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.userschedule.ui.UserScheduleMainVC;

import eventserver.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    /** Before any sync the lists say so; Retry syncs, and the open lists fill in, day tabs too. */
    @Test
    public void emptyListsRetryAndRefreshAfterSync() throws Exception {
        EventServer server = startServer();
        try {
            Activity mine = start(UserScheduleMainVC.class);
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

            click(days.get(), "Retry");
            waitUntil(() -> texts(days.get()).contains("Opening talk\n"));
            assertEquals(3, ((ViewGroup) days.get().findViewById(R.id.days_container_scroll)).getChildCount());
            waitUntil(() -> texts(dates).contains("Doors open\n"));
        } finally {
            server.stop();
        }
    }
}

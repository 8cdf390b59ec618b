/*
 * Robolectric test of the push path from end to end. A GCM-style broadcast carrying a JSON payload
 * starts the app's service, which stores the message and posts a notification. The test follows
 * the notification's intent to the message list, taps the first row and reads the detail screen.
 * It then checks that a payload without a body leaves neither a stored message nor a notification.
 */
package com.calnono.valenciadedonjuan;

import static com.zalvarex.calnono.AppDriver.gcmBroadcast;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.runStartedService;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.startNext;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.zalvarex.calnono.messages.ui.MessagesMainVC;
import com.zalvarex.calnono.storage.AppDatabase;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * A push is saved and notified; the notification opens the messages, dated now when the push
     * has no time. A push without its body is dropped.
     */
    @Test
    public void pushArrives() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        push("{\"id\": 50, \"subject\": \"Lunch moved\", \"body\": \"Lunch is at 14:00.\", \"sender\": \"Front desk\"}");
        // The test expects the first push to be posted under notification id 1. Any other id would
        // give null here and fail the next line.
        Notification notification = shadowOf(notifications).getNotification(1);
        // getSavedIntent reads the Intent wrapped in the PendingIntent, so the test can start that
        // screen itself.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessagesMainVC.class.getName(), opens.getComponent().getClassName());

        Activity list = start(MessagesMainVC.class, opens);
        // Polls the shown texts, since the row may only appear after background threads and the
        // main looper have run.
        waitUntil(() -> texts(list).contains("Lunch moved"));
        ListView rows = list.findViewById(android.R.id.list);
        // performItemClick with position 0 and id 0 imitates a tap on the first row. The short
        // idle afterwards lets the detail screen's start be queued.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        idle(100);
        // d and M have no leading zero, so the ninth day of the fourth month prints as 9/4/, then
        // the two-digit year and a dash. The push had no time, so the device's current date is
        // expected.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("d/M/yy - "));
        // Lines come in the order texts walks the view tree: Home, then subject, sender and date,
        // each followed by a newline.
        assertTrue(texts(startNext()).startsWith("Home\nLunch moved\nFront desk\n" + today));

        // Clears the first notification so the size check below sees only what the second push
        // posts.
        notifications.cancelAll();
        push("{\"id\": 51, \"subject\": \"No body\"}");
        // Payload 51 has no body field, so nothing may be stored under that id.
        assertNull(AppDatabase.getInstance().getMessage(51));
        assertEquals(0, shadowOf(notifications).size());
    }

    /** Delivers a push as GCM does: a broadcast to the app, whose receiver starts the push service. */
    private static void push(String content) throws Exception {
        gcmBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("content", content));
        runStartedService();
    }
}

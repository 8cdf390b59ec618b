/*
 * Robolectric test of the My App screen, run without a server, covering its Web, App info,
 * Settings and Feedback entries. The ok helper presses the positive button of the latest dialog
 * and then pauses so the action it triggers can start its intent. Web and Recommend each ask for
 * confirmation first. Settings is checked by its effect on the push notification flag. Feedback is
 * tried twice: once with a browser available and once with none.
 */
package com.zalvarex.calnono.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.startNext;
import static com.zalvarex.calnono.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.AppWebUrl;
import com.zalvarex.calnono.messages.PushRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    private static void ok() throws InterruptedException {
        // Always takes the most recent dialog, so it must be called right after the click that
        // shows the confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    @Test
    public void webInfoSettingsAndFeedback() throws Exception {
        MyAppVC myApp = AppDriver.start(MyAppVC.class);

        click(myApp, "Web");
        // The confirmation names the same address the view intent then opens.
        assertEquals("Open " + AppWebUrl.getAppWeb() + " in the browser?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ok();
        Intent visit = nextStarted();
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals(AppWebUrl.getAppWeb(), visit.getDataString());

        click(myApp, "App info");
        Activity info = startNext();
        assertTrue(texts(info).contains("This app is your guide to the event"));
        click(info, "Recommend");
        ok();
        Intent chooser = nextStarted();
        // Recommend wraps its send intent in a chooser, so the send intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the server address from resources followed by "share/7/".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(myApp.getString(R.string.server_address) + "share/7/"));

        click(myApp, "Settings");
        PreferenceActivity settings = (PreferenceActivity) startNext();
        // Notifications must start enabled, so the click below is a real change.
        assertTrue(PushRegistration.isNotificationsEnabled());
        ListView list = settings.getListView();
        // The first item of the preference list is the notifications switch; clicking it turns
        // push off.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse("unticked in the settings, push is off", PushRegistration.isNotificationsEnabled());

        click(myApp, "Feedback");
        assertEquals(myApp.getString(R.string.app_feedback_url), nextStarted().getDataString());
        // with nothing able to open it, a dialog says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(myApp, "Feedback");
        assertEquals("Feedback is not available right now.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

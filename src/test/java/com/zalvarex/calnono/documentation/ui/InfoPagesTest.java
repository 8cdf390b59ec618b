/*
 * Robolectric tests of the presentation and organizer pages, both checked by the same helper
 * against data synced from a local event server. The helper waits for the downloaded image and the
 * page text, then drives the Recommend dialog through to the share chooser. It asserts that the
 * chooser wraps an ACTION_SEND carrying the page subject and the text as edited in the dialog.
 */
package com.zalvarex.calnono.documentation.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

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

    /** Shows the page's text and downloaded image, then shares the edited text through a chooser. */
    private static void showsAndShares(Activity page, String text, String subject, String url) throws Exception {
        ImageView image = page.findViewById(R.id.detail_image);
        // The image arrives in the background, so the test polls for a drawable and checks
        // visibility only after one is set.
        waitUntil(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, image.getVisibility());
        // contentEquals compares against the view's CharSequence, which need not be a String.
        waitUntil(() -> text.contentEquals(((TextView) page.findViewById(R.id.detail_info)).getText()));

        click(page, "Recommend");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share", shadowOf(dialog).getTitle());
        // The dialog's custom view is the editable text itself, and it starts out holding the
        // default share message.
        TextView edit = (TextView) shadowOf(dialog).getView();
        assertEquals("Have a look at " + subject + ": " + url, edit.getText().toString());
        // Replacing the text proves that the send intent carries what the user typed, not the
        // default message.
        edit.setText("Edited");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pending work is run first, so the chooser has been started before nextStarted reads it.
        AppDriver.idle(100);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT, as Intent.createChooser does.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Edited", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void presentation() throws Exception {
        // Each page passes its own expected text, subject and share address, which must match the
        // data of the server started in sync.
        showsAndShares(AppDriver.start(PresentationVC.class),
                "Welcome to the event: three days of talks, workshops and an exhibition hall with stands.",
                "The Event", "http://127.0.0.1:8765/share/4/");
    }

    @Test
    public void organizer() throws Exception {
        showsAndShares(AppDriver.start(EventOrganizerVC.class),
                "The event is run by a small team of volunteers.", "The organizer", "http://127.0.0.1:8765/share/5/");
    }
}

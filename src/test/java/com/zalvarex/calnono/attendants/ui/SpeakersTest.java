/*
 * Walks the speakers list into a detail screen and checks thumbnails, photo, title, speech links
 * and sharing. With a speaker id extra, the list must forward straight to that speaker's detail.
 * The test then swaps in a server where one speaker has a higher version, a null title and a
 * different photo path. In two panes that speaker's title and photo must be hidden, and both must
 * return for the next speaker.
 */
package com.zalvarex.calnono.attendants.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.speeches.ui.SpeechesMainVC;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SpeakersTest {

    private EventServer server;

    public SpeakersTest() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts a picture as shown only when the view is visible and holds a bitmap. The casts throw
     * if the view is not an ImageView or its drawable is not a BitmapDrawable.
     */
    private static boolean showsPicture(View image) {
        return image.isShown() && ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap() != null;
    }

    /** Speakers with their thumbnails -> detail with photo, title and speeches -> a speech; share; opened for one speaker; in two panes, title and photo missing for one speaker come back for the next. */
    @Test
    public void speakerDetailShowsPhotoAndSpeeches() throws Exception {
        AppDriver.sync();
        Activity list = start(SpeakerMainVC.class);
        waitUntil(() -> texts(list).contains("Speakers\nLaura Campos\nMartin Reyes\nSara Ortiz\n"));
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        // The first three rows are checked. Each waits for its thumbnail bitmap and for its
        // progress spinner to be hidden.
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            waitUntil(() -> showsPicture(row.findViewById(R.id.row_icon))
                    && !row.findViewById(R.id.speaker_thumbnail_progress).isShown());
        }

        shadowOf(rows).clickFirstItemContainingText("Laura Campos");
        Activity detail = start(SpeakerDetailActivityVC.class, nextStarted());
        assertTrue(texts(detail).contains("Laura Campos\nEngineer at Alpha Components\nSpeeches:\n"));
        waitUntil(() -> showsPicture(detail.findViewById(R.id.detail_image)));
        click(detail, "Building small tools");
        Intent speech = nextStarted();
        assertEquals(SpeechesMainVC.class.getName(), speech.getComponent().getClassName());
        // The speech link must open the speeches screen with that speech's id.
        assertEquals(202L, speech.getLongExtra("speech_id", -1));
        assertTrue(texts(detail).contains("Panel: working together\nRecommend\n"));

        click(detail, "Recommend");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is pre-filled with the speaker name and a share link on the stub server's
        // address.
        assertEquals("Have a look at Laura Campos: http://127.0.0.1:8765/share/1/1",
                ((EditText) shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle is needed before the chooser appears as started. Its wrapped send intent
        // carries the subject and the text.
        AppDriver.idle(100);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Laura Campos", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Have a look at Laura Campos: http://127.0.0.1:8765/share/1/1", send.getStringExtra(Intent.EXTRA_TEXT));

        // from a speech's speaker: straight to that speaker's detail
        Activity forward = start(SpeakerMainVC.class,
                new Intent(RuntimeEnvironment.getApplication(), SpeakerMainVC.class).putExtra("speaker_id", 3L));
        // The list screen finishes itself at once and starts the detail with the same speaker id.
        assertTrue(forward.isFinishing());
        assertEquals(3L, nextStarted().getLongExtra("speaker_id", -1));

        server.stop();
        // The speakers version goes from 1 to 2 so the sync replaces the stored speakers. One
        // title becomes null, and one photo path is pointed at files/none.png.
        server = AppDriver.serverWith("\"speakers\": { \"version\": 1", "\"speakers\": { \"version\": 2",
                "\"Engineer at Alpha Components\"", "null", "files/speaker1.png", "files/none.png");
        AppDriver.sync();
        RuntimeEnvironment.setQualifiers("+land");
        Activity panes = start(SpeakerMainVC.class);
        ListView names = (ListView) panes.findViewById(android.R.id.list);
        waitUntil(() -> texts(panes).contains("Laura Campos\nMartin Reyes\nSara Ortiz\n"));
        // In two panes the first row fills the pane beside the list, and both the title and the
        // photo of that speaker must end up hidden.
        names.performItemClick(names.getChildAt(0), 0, 0);
        View info = panes.findViewById(R.id.detail_info), photo = panes.findViewById(R.id.detail_image);
        waitUntil(() -> !info.isShown() && !photo.isShown());
        // The next speaker's title must be back in the text and its photo shown again, so the pane
        // has to undo the hiding for the previous speaker.
        names.performItemClick(names.getChildAt(1), 1, 0);
        assertTrue(texts(panes), texts(panes).contains("Sara Ortiz\nMartin Reyes\nDesigner at Gamma Design\n"));
        waitUntil(() -> showsPicture(photo));
    }
}

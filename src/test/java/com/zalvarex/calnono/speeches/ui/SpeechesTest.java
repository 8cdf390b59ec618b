/*
 * Robolectric tests for the speeches list and the speech detail screen, run against a local
 * EventServer. Each test gets a server that is started and synced before it runs and stopped after
 * it. The first test follows a speech from the day's list to the detail screen through the
 * "speech_id" extra. It also checks that the list forwards an id it is given and finishes. The
 * second test checks the detail screen's link buttons.
 */
package com.zalvarex.calnono.speeches.ui;

import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.startServer;
import static com.zalvarex.calnono.AppDriver.sync;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.schedule.ui.ScheduleTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.schedule.ui.ActivitiesDetailActivityVC;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechesTest {

    private EventServer server;

    @Before
    public void syncWithServer() throws Exception {
        // The server must be running before sync, or there would be no data for the screens to
        // read.
        server = startServer();
        sync();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds an explicit intent for the given screen. The id goes in the "speech_id" long extra,
     * the same key the tests read back from the detail intent.
     */
    private static Intent speech(Class<?> screen, long id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("speech_id", id);
    }

    @Test
    public void speechesOfTheDayAndSpeechIdExtra() throws Exception {
        Activity speeches = start(SpeechesMainVC.class);
        // Pauses before reading the screen so the synced rows are shown; an early read could see
        // an empty list.
        idle(300);
        String shown = texts(speeches);
        // The whole screen text is the failure message, so a failure shows what was listed. The
        // trailing newline stops a title from matching as the start of a longer one.
        assertTrue(shown, shown.contains("Opening talk\n") && shown.contains("Building small tools\n"));
        assertFalse(shown, shown.contains("Lunch\n"));
        clickRow(speeches, "Building small tools");
        Intent detail = nextStarted();
        assertEquals(ActivitiesDetailActivityVC.class.getName(), detail.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(202, detail.getLongExtra("speech_id", -1));

        // Started with speech 203 in its intent, the list must finish at once and pass that id on
        // to the detail.
        Activity forwarding = start(SpeechesMainVC.class, speech(SpeechesMainVC.class, 203));
        assertTrue(forwarding.isFinishing());
        detail = nextStarted();
        assertEquals(ActivitiesDetailActivityVC.class.getName(), detail.getComponent().getClassName());
        assertEquals(203, detail.getLongExtra("speech_id", -1));
    }

    /** Only the links a speech has are enabled; an unknown speech closes the detail. */
    @Test
    public void detailLinksAndUnknownSpeech() {
        Activity detail = start(ActivitiesDetailActivityVC.class, speech(ActivitiesDetailActivityVC.class, 202));
        assertFalse(detail.findViewById(R.id.speech_button_slides).isEnabled());
        assertFalse(detail.findViewById(R.id.speech_button_questions).isEnabled());
        assertFalse(detail.findViewById(R.id.speech_button_questionary).isEnabled());
        assertTrue(detail.findViewById(R.id.speech_button_feedback).isEnabled());
        // Id 999 is not in the synced data, so the detail closes itself instead of showing a
        // speech.
        assertTrue(start(ActivitiesDetailActivityVC.class, speech(ActivitiesDetailActivityVC.class, 999)).isFinishing());
    }
}

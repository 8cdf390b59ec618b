/*
 * Checks where the participants hubs lead. The plain hub has no attendants entry. The plus hub
 * opens companies and the plain speakers list directly, but sends the user to login before
 * attendants. A cancelled login result starts nothing; an OK result after a real login starts the
 * attendants list. Once logged in, the attendants entry opens the list without going to login.
 */
package com.zalvarex.calnono.attendants.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.ui.LoginVC;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParticipantsTest {

    private final EventServer server;

    public ParticipantsTest() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The hub opens companies and speakers; attendants only after logging in; the plain hub has no attendants row. */
    @Test
    public void hubOpensItsListsAndAttendantsAfterLogin() throws Exception {
        // The plain variant is started only to read its texts. The clicks below use the plus
        // variant.
        String plain = texts(start(ParticipantsVC.class));
        assertTrue(plain, plain.contains("Companies\nCompanies at the event\nSpeakers\nSpeakers at the event\n"));
        assertFalse(plain, plain.contains("Attendants"));

        Activity hub = start(ParticipantsPlusVC.class);
        click(hub, "Companies");
        assertEquals(CompanyMainVC.class.getName(), nextStarted().getComponent().getClassName());
        click(hub, "Speakers");
        Intent speakers = nextStarted();
        assertEquals(SpeakerMainVC.class.getName(), speakers.getComponent().getClassName());
        // With no speaker id, the speakers list opens as a list and does not forward to one
        // speaker's detail.
        assertFalse(speakers.hasExtra("speaker_id"));

        click(hub, "Attendants");
        Intent login = nextStarted();
        assertEquals(LoginVC.class.getName(), login.getComponent().getClassName());
        // The login intent is fed back to the hub as its result. When cancelled, the hub must
        // start nothing.
        shadowOf(hub).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        // The app is logged in before the OK result is delivered, so the hub's reaction runs with
        // a logged-in session.
        AppDriver.login();
        shadowOf(hub).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(AttendantMainVC.class.getName(), nextStarted().getComponent().getClassName());
        // Now logged in, the attendants entry goes straight to the list without the login screen.
        click(hub, "Attendants");
        assertEquals(AttendantMainVC.class.getName(), nextStarted().getComponent().getClassName());
    }
}

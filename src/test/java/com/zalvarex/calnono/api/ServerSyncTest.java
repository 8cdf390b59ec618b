/*
 * Robolectric test that starts the local event server with its default data and runs the splash's
 * sync directly. It then reads every stored section back through AppDatabase and AppPreferences.
 * Lists are compared as comma-joined names, so the test checks both the content and the order in
 * which the database returns rows. The server is stopped after each test, even when an assertion
 * fails.
 */
package com.zalvarex.calnono.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.Category;
import com.zalvarex.calnono.attendants.Attendant;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.documentation.Document;
import com.zalvarex.calnono.documentation.Link;
import com.zalvarex.calnono.documentation.Video;
import com.zalvarex.calnono.maps.Stand;
import com.zalvarex.calnono.messages.Message;
import com.zalvarex.calnono.placesofinterest.Place;
import com.zalvarex.calnono.schedule.DateItem;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleItem;
import com.zalvarex.calnono.sponsors.Sponsor;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.storage.AppPreferences;

import eventserver.EventServer;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest {

    private EventServer server;

    @After
    public void stopServer() {
        // The field stays null when startServer threw before the assignment.
        if (server != null) {
            server.stop();
        }
    }

    /** The splash's sync stores every section of get_info.php. */
    @Test
    public void syncStoresEverySection() throws Exception {
        server = AppDriver.startServer();
        // Checks the sync's own success flag first. The assertions below would also fail if
        // nothing had been stored.
        assertTrue(ServerSync.fetchAppInfo().isOk());

        AppDatabase db = AppDatabase.getInstance();
        List<ScheduleDay> days = db.getDays();
        LocalDate today = LocalDate.now();
        // The first stored day must be today, so the served data has to place its days relative to
        // the current date.
        assertEquals(3, days.size());
        // Both sides join plain integers with slashes, so the check ignores padding and compares
        // only day, month and year.
        assertEquals(today.getDayOfMonth() + "/" + today.getMonthValue() + "/" + today.getYear(),
                days.get(0).getDay() + "/" + days.get(0).getMonth() + "/" + days.get(0).getYear());
        // Activities and speeches of the same day are read through separate queries, each checked
        // in the order it returns.
        assertEquals("Registration and badges, Lunch", join(db.getActivitiesForDay(days.get(0)), ScheduleItem::getLabel));
        assertEquals("Opening talk, Building small tools", join(db.getSpeechesForDay(days.get(0)), ScheduleItem::getLabel));
        assertEquals("Laura Campos, Martin Reyes, Sara Ortiz", join(db.getSpeakers(), Speaker::getName));
        // Speech 203 must be linked to all three speakers.
        assertEquals(3, db.getSpeakersForSpeech(db.getSpeech(203)).size());
        assertEquals("Alpha Components, Beta Software, Gamma Design", join(db.getCompanies(), Company::getName));
        assertEquals("Ana, Elena, Pablo", join(db.getAttendants(), Attendant::getFirstName));
        assertEquals("Delta Printing, Epsilon Catering, Zeta Media", join(db.getSponsors(), Sponsor::getName));
        assertEquals("Information desk, Stand A1, Stand A2, Stand B1", join(db.getStands(), Stand::getLabel));
        // Stand 1 must come back with a polygon, not only a label.
        assertNotNull(db.getStand(1).getPolygon());
        // The map URL uses the same port that AppDriver.startServer binds.
        assertEquals("http://127.0.0.1:8765/files/map.png", db.getMapUrl());
        assertEquals("Event venue, Hotel, Station", join(db.getPlaces(), Place::getTitle));
        assertEquals("Call for talks closed, Doors open, Photos published", join(db.getDates(), DateItem::getLabel));
        assertEquals("Accessibility, How to get there, Website of the event", join(db.getLinks(), Link::getTitle));
        assertEquals("Interview with the organizer, The exhibition hall, Last year's opening", join(db.getVideos(), Video::getTitle));
        assertEquals("Opening talk slides, Visitor guide, Programme", join(db.getDocuments(), Document::getTitle));
        assertEquals("Room change, Badges, Welcome", join(db.getMessages(), Message::getTitle));
        // organizer_text is stored in preferences, not in the database. The null default makes a
        // missing key fail the equality.
        assertEquals("The event is run by a small team of volunteers.", AppPreferences.getInstance().getString("organizer_text", null));
        assertEquals("Press, Exhibitor, Visitor", join(db.getCategories(), Category::getName));
    }

    @SuppressWarnings("unchecked")
    private static <T> String join(List<?> items, Function<T, String> name) {
        // An empty list gives an empty string, and a single item gives its name with no separator.
        return ((List<T>) items).stream().map(name).collect(Collectors.joining(", "));
    }
}

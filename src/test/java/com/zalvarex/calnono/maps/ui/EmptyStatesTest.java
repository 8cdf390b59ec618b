/*
 * Robolectric tests of the empty and error states of the guide map, the plain map and the places
 * list. The first test runs with no server, then with a full one, then with one whose map data is
 * altered through AppDriver.serverWith. The second serves a data directory whose files folder
 * lacks the map image, then adds the image while the server runs. Each test sets the server field
 * itself, and @After stops whichever server is current.
 */
package com.zalvarex.calnono.maps.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.sync;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.placesofinterest.ui.PlaceOfInterestMainVC;

import eventserver.EventServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyStatesTest {

    private EventServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Without the server the guide map and the places offer Retry; a server without map says so, with no Retry. */
    @Test
    public void noConnectionOffersRetryAndNoMapSaysSo() throws Exception {
        GuideMapVC guide = start(GuideMapVC.class);
        PlaceOfInterestMainVC places = start(PlaceOfInterestMainVC.class);
        waitUntil(() -> texts(guide).contains("A connection with the server is required\nRetry\n"));
        waitUntil(() -> texts(places).contains("There are no places yet\nRetry\n"));
        // No Search button is shown while the map is missing; it appears below once Retry has
        // loaded the map.
        assertFalse(texts(guide).contains("Search"));

        server = AppDriver.startServer();
        click(places, "Retry");
        waitUntil(() -> texts(places).contains("Event venue\nOther places\nHotel\nStation\n"));
        click(guide, "Retry");
        waitUntil(() -> guide.mapImageView.isShown() && texts(guide).contains("Search\nRoute\n"));

        server.stop();
        // The server is restarted with the map entry given a higher version and an empty image
        // address, so after the sync there is no map image to show.
        server = AppDriver.serverWith("\"version\": 1, \"url\": \"{base}files/map.png\"", "\"version\": 2, \"url\": \"\"");
        sync();
        // Fresh screens are started after the sync, so both load the map-less data; each must say
        // there is no map and must not offer Retry.
        for (Activity map : new Activity[] {start(GuideMapVC.class), start(MapVC.class)}) {
            waitUntil(() -> texts(map).contains("There is no map yet\n"));
            assertFalse(texts(map).contains("Retry"));
        }
    }

    /** A map whose image the server can't give offers Retry in both screens; Retry shows it once the server has it. */
    @Test
    public void mapImageNotServedOffersRetryUntilItIs() throws Exception {
        // The directory from AppDriver.dataWith gets a new, empty files folder (createDirectory
        // throws if one already exists), so the map entry syncs but its image cannot be fetched.
        Path dir = AppDriver.dataWith();
        Files.createDirectory(dir.resolve("files"));
        server = EventServer.start(AppDriver.PORT, dir);
        sync();
        GuideMapVC guide = start(GuideMapVC.class);
        MapVC map = start(MapVC.class);
        for (Activity screen : new Activity[] {guide, map}) {
            waitUntil(() -> texts(screen).contains("A connection with the server is required\nRetry\n"));
        }

        // The image is copied into the directory the running server reads, with no restart, before
        // Retry is pressed on each screen.
        Files.copy(AppDriver.DATA.resolve("files").resolve("map.png"), dir.resolve("files").resolve("map.png"));
        click(guide, "Retry");
        waitUntil(() -> guide.mapImageView.isShown() && texts(guide).contains("Search\nRoute\n"));
        click(map, "Retry");
        waitUntil(() -> map.mapImageView.isShown());
    }
}

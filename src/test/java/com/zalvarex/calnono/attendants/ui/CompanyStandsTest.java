/*
 * Checks the company detail's "See on map" action against served data with and without map info.
 * Each serve call builds a fresh temporary data folder from the stub files with an edited
 * info.json, and starts a server on it. With no map, the detail must neither crash nor offer the
 * map. With a second stand for company 1, clicking the action must open a picker whose items start
 * the map with a stand id.
 */
package com.zalvarex.calnono.attendants.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CompanyStandsTest {

    /** The server's data with info.json changed. */
    private static EventServer serve(JSONObject info) throws Exception {
        // Each call gets its own new folder, so the two servers in a test never share an
        // info.json.
        Path data = Files.createTempDirectory("stands");
        Path real = Paths.get("stubs", "server", "data").toAbsolutePath();
        Files.copy(real.resolve("accounts.json"), data.resolve("accounts.json"));
        // The link target is absolute because real was made absolute, so the link works from the
        // temporary folder.
        Files.createSymbolicLink(data.resolve("files"), real.resolve("files"));
        Files.write(data.resolve("info.json"), info.toString().getBytes(StandardCharsets.UTF_8));
        return EventServer.start(AppDriver.PORT, data);
    }

    /**
     * Opens the detail directly with a company id instead of going through the list. It then waits
     * for the logo bitmap so the screen has loaded before it is inspected.
     */
    private static Activity company(long id) throws Exception {
        Activity detail = start(CompanyDetailActivityVC.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivityVC.class).putExtra("company_id", id));
        ImageView logo = (ImageView) detail.findViewById(R.id.detail_image);
        waitUntil(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap() != null);
        return detail;
    }

    /** No "see on map" (and no crash) before the map is synced; a company with two stands offers both. */
    @Test
    public void seeOnMapWaitsForTheMapAndOffersEveryStand() throws Exception {
        // The one-element array lets the lambda record an exception. The default handler catches
        // exceptions thrown on other threads, which would otherwise not fail the test.
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        JSONObject info = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "server", "data", "info.json")),
                StandardCharsets.UTF_8));
        // The map section is removed from the served data but kept, so it can be served again
        // below with a change.
        JSONObject map = (JSONObject) info.remove("map_info");
        EventServer server = serve(info);
        AppDriver.sync();
        Activity detail = company(1);
        // Nothing can be awaited for an action that must not appear, so a fixed idle gives
        // background work time before the checks.
        AppDriver.idle(300);
        assertNull(crash[0]);
        assertFalse(texts(detail).contains("See on map"));
        server.stop();

        // The fourth map entry is given company 1, so that company now has two stands. The test
        // expects the second picker item to start the map with stand 4.
        map.getJSONArray("content").getJSONObject(3).put("company_id", 1);
        info.put("map_info", map);
        // The edited info is served from a new folder, and the sync that follows stores the map.
        server = serve(info);
        AppDriver.sync();
        Activity both = company(1);
        waitUntil(() -> texts(both).contains("See on map"));
        click(both, "See on map");
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Stands of Alpha Components", picker.getTitle().toString());
        picker.clickOnItem(1);
        assertEquals(4L, nextStarted().getLongExtra("stand_id", -1));
        server.stop();
    }
}

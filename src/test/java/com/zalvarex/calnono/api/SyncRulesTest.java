/*
 * Tests how syncing the app info with the stub server changes what the app stores. The server runs
 * on a temporary copy of the stub data. The test syncs once and takes a text snapshot of every
 * table and preference as the baseline. Before each later fetchAppInfo call it rewrites the served
 * info.json through serve, and compares a new snapshot with the baseline. The server field is set
 * again whenever a new server starts on the port, so the @After method stops whichever one is
 * running last.
 */
package com.zalvarex.calnono.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.messages.Message;
import com.zalvarex.calnono.storage.AppDatabase;

import eventserver.EventServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {

    /**
     * The test only reads this stub folder. Every rewrite goes to the temporary copy, so the stub
     * files stay as they are for other tests.
     */
    private static final Path DATA = Paths.get("stubs", "server", "data");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EventServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * A sync with the versions already stored changes nothing, whatever the server now holds; a
     * section whose version differs replaces the stored one; offline or with a reply that is no JSON,
     * nothing changes.
     */
    @Test
    public void syncRules() throws Exception {
        Path data = folder.getRoot().toPath();
        Files.copy(DATA.resolve("accounts.json"), data.resolve("accounts.json"));
        Files.copy(DATA.resolve("info.json"), data.resolve("info.json"));
        // The files folder is linked, not copied. The target is made absolute because a relative
        // link target would be resolved against the temporary folder.
        Files.createSymbolicLink(data.resolve("files"), DATA.resolve("files").toAbsolutePath());
        server = EventServer.start(AppDriver.PORT, data);
        // The first sync only fills the stores, and its result is not checked. The snapshot taken
        // right after it is the state that the unchanged, offline and 503 cases must keep.
        ServerSync.fetchAppInfo();
        String stored = snapshot();

        JSONObject info = new JSONObject(new String(Files.readAllBytes(DATA.resolve("info.json")), UTF_8));
        // Copying through a string leaves info unchanged, so it can still be edited for the later
        // version change.
        JSONObject emptied = new JSONObject(info.toString());
        // Every array or object inside each top-level section is replaced by an empty one, while
        // numbers and strings such as the versions keep their values. The reply then claims the
        // stored versions with no content, so an equal snapshot shows that content is not applied
        // when a version matches.
        for (Iterator<String> names = emptied.keys(); names.hasNext(); ) {
            JSONObject section = emptied.optJSONObject(names.next());
            // A top-level value that is not an object gives an empty iterator and is skipped.
            for (Iterator<String> keys = section == null ? Collections.emptyIterator() : section.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (section.get(key) instanceof JSONArray) {
                    section.put(key, new JSONArray());
                } else if (section.get(key) instanceof JSONObject) {
                    section.put(key, new JSONObject());
                }
            }
        }
        serve(data, emptied);
        // The reply must be accepted as OK and still leave the snapshot unchanged.
        assertTrue(ServerSync.fetchAppInfo().isOk());
        assertEquals(stored, snapshot());

        // put returns the same section object, so changed is the messages section inside info
        // itself. Serving info below serves these edits.
        JSONObject changed = info.getJSONObject("messages").put("version", 2);
        changed.getJSONArray("content").remove(0);
        changed.getJSONArray("content").getJSONObject(0).put("title", "Badges moved");
        serve(data, info);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Robolectric's shadow reports no active network. fetchAppInfo must then return null and
        // write nothing. The network is restored afterwards so the later steps are online.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(ServerSync.fetchAppInfo());
        assertEquals(stored, snapshot());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // The event server is stopped to free the port. A plain HttpServer then answers every path
        // with an HTML 503 page, which is not JSON.
        server.stop();
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", AppDriver.PORT), 0);
        busy.createContext("/", exchange -> {
            byte[] page = "<html>Service unavailable</html>".getBytes(UTF_8);
            exchange.sendResponseHeaders(503, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        busy.start();
        // The finally block frees the port even when the assertion fails, so the event server can
        // start on it again below.
        try {
            assertNull(ServerSync.fetchAppInfo());
        } finally {
            busy.stop(0);
        }
        assertEquals(stored, snapshot());

        // The restarted server reads the same temporary folder, so it serves the changed messages
        // section written by the last serve call.
        server = EventServer.start(AppDriver.PORT, data);
        // The result is not asserted here. The stored messages below show that the version-2
        // section replaced the stored one: two messages, with the new title on the second.
        ServerSync.fetchAppInfo();
        ArrayList<Message> messages = AppDatabase.getInstance().getMessages();
        assertEquals(2, messages.size());
        assertEquals("Badges moved", messages.get(1).getTitle());
    }

    /**
     * Overwrites the served info.json first and then resets the server, so the reset comes after
     * the new file is in place.
     */
    private void serve(Path data, JSONObject info) throws Exception {
        Files.write(data.resolve("info.json"), info.toString().getBytes(UTF_8));
        server.reset();
    }

    /** Every table and preference the app keeps. */
    private static String snapshot() {
        // Builds a string that is equal for two calls only if every preference and every row
        // matches. Rows are not sorted, so they must also come back in the same order.
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("calnono_db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // The TreeMap orders preferences by key, so map iteration order cannot make equal states
        // differ.
        StringBuilder out = new StringBuilder(new TreeMap<>(PreferenceManager.getDefaultSharedPreferences(app).getAll()).toString());
        // Tables are listed by name, so the order of the snapshot blocks is fixed.
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null)) {
            while (tables.moveToNext()) {
                // The table name comes straight from sqlite_master and is put into the query
                // unquoted.
                try (Cursor rows = db.rawQuery("SELECT * FROM " + tables.getString(0), null)) {
                    out.append('\n').append(tables.getString(0));
                    while (rows.moveToNext()) {
                        for (int i = 0; i < rows.getColumnCount(); i++) {
                            // Each row starts on a new line and its columns are joined by " | ". A
                            // null column reads back as a null String, which StringBuilder appends
                            // as the text "null".
                            out.append(i == 0 ? "\n" : " | ").append(rows.getString(i));
                        }
                    }
                }
            }
        }
        // The database was opened read-only and is closed, so the snapshot never changes what it
        // reads.
        db.close();
        return out.toString();
    }

}

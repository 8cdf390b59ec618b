/*
 * Tests the documentation list, whose first row's button reads Download, Downloading or Open.
 * Before each test the stub server starts, the app syncs, and the local files of documents 1 to 3
 * are deleted, so no test starts with a download left over. The first test covers an offline
 * download, a download before storage is mounted, a finished download, opening the PDF with and
 * without a viewer, and the online viewer. The second serves a document in two halves from a slow
 * server and checks that a newly opened screen follows the running download.
 */
package com.zalvarex.calnono.documentation.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calnono.valenciadedonjuan.R;
import com.sun.net.httpserver.HttpServer;
import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.documentation.Document;
import com.zalvarex.calnono.documentation.DocumentCache;
import com.zalvarex.calnono.storage.DocumentStorage;

import eventserver.EventServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentationTest {

    /**
     * %s is the first row's button label. The two other documents' rows stay the same throughout.
     */
    private static final String ROWS = "Home\nDocumentation\nOpening talk slides\nSee online\n%s\nVisitor guide\nSee online\n"
            + "Download\nProgramme\nSee online\nDownload\n";

    private EventServer server;

    @Before
    public void sync() throws Exception {
        server = AppDriver.startServer();
        AppDriver.sync();
        // the methods share the documents folder
        for (long id = 1; id <= 3; id++) {
            DocumentStorage.getDocumentFile(DocumentCache.getDocument(id)).delete();
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads the progress bar of the first visible row, so the list must already be laid out.
     */
    private static ProgressBar bar(DocumentationVC screen) {
        return screen.getListView().getChildAt(0).findViewById(R.id.document_download_progress);
    }

    /** Download (offline: a toast; no storage: back to Download), then Open the PDF or see it online. */
    @Test
    public void downloadOpenAndSeeOnline() throws Exception {
        DocumentationVC screen = AppDriver.start(DocumentationVC.class);
        assertEquals(String.format(ROWS, "Download"), texts(screen));

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Offline, Download only shows a toast and the row keeps its label.
        click(screen, "Download");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);

        click(screen, "Download");
        // Storage is not yet set to mounted here. The download still shows Downloading with a
        // visible bar, and must then fall back to Download.
        assertEquals(String.format(ROWS, "Downloading"), texts(screen));
        assertEquals(View.VISIBLE, bar(screen).getVisibility());
        waitUntil(() -> texts(screen).equals(String.format(ROWS, "Download")));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(screen, "Download");
        // With storage mounted, the same download must finish and the button must change to Open.
        waitUntil(() -> texts(screen).equals(String.format(ROWS, "Open")));
        click(screen, "Open");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File pdf = new File(view.getData().getPath());
        // The opened file must be the full stub PDF, compared by size.
        assertEquals(new File("stubs/server/data/files/slides.pdf").length(), pdf.length());

        // With activity checking on, Robolectric fails a started intent that no activity resolves.
        // Open then must show the "No PDF viewer" dialog with the file path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(screen, "Open");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No PDF viewer", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("/documents/3.pdf"));

        click(screen, "See online");
        WebView web = AppDriver.startNext().findViewById(R.id.online_document_webview);
        // The online view loads the document's file URL inside the Google Docs viewer URL.
        assertEquals("http://docs.google.com/viewer?url=http://127.0.0.1:8765/files/slides.pdf", shadowOf(web).getLastLoadedUrl());
    }

    /** A list built again while a download runs (the screen opened anew) shows its progress and then Open. */
    @Test
    public void runningDownloadFollowsARebuiltList() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CountDownLatch rest = new CountDownLatch(1);
        // Binding port 0 on loopback gives a free port, so this server never clashes with the stub
        // server.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", ex -> {
            // The reply announces 200 bytes but flushes only 100, then waits on the latch. The
            // download therefore stays at 100 of 200, that is 50 percent, until the latch is
            // released.
            ex.sendResponseHeaders(200, 200);
            ex.getResponseBody().write(new byte[100]);
            ex.getResponseBody().flush();
            try {
                rest.await();
            } catch (InterruptedException e) {
                // HttpHandler cannot throw InterruptedException, so it is wrapped in an unchecked
                // exception.
                throw new RuntimeException(e);
            }
            ex.getResponseBody().write(new byte[100]);
            ex.close();
        });
        slow.start();
        try {
            DocumentationVC first = AppDriver.start(DocumentationVC.class);
            ((Document) first.getListView().getItemAtPosition(0)).setUrl(
                    "http://" + slow.getAddress().getHostString() + ":" + slow.getAddress().getPort() + "/doc.pdf");
            click(first, "Download");
            // The first screen must reach exactly 50 before a second screen is opened.
            waitUntil(() -> bar(first).getProgress() == 50);

            // Opening the screen again builds a new list. It must pick up the download that is
            // running, with its label and its 50 percent progress.
            DocumentationVC again = AppDriver.start(DocumentationVC.class);
            assertEquals(String.format(ROWS, "Downloading"), texts(again));
            assertEquals(50, bar(again).getProgress());
            // Releasing the latch sends the second half. The new list must then switch to Open.
            rest.countDown();
            waitUntil(() -> texts(again).equals(String.format(ROWS, "Open")));
        } finally {
            // Counting down again in finally frees the handler thread if an assertion failed
            // first. After a normal run the count is already zero, so this second count-down has
            // no effect.
            rest.countDown();
            slow.stop(0);
        }
    }
}

/*
 * Robolectric test of FileDownloader against a JDK HttpServer on loopback. The server answers
 * every path with 300 zero bytes and no Content-Length. A first download runs after markPending
 * but before any listener is set or external storage is marked mounted, and the test checks that
 * it ends neither pending nor downloading. A second run, with a counting listener and mounted
 * storage, must write the 300 bytes, leave progress at 0 and report exactly one completion.
 */
package com.zalvarex.common.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    /** A run failed before any listener came is no longer pending; a body sent without a length keeps the progress at 0. */
    @Test
    public void errorStateAndProgressWithoutLength() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress(); a backlog
        // of 0 takes the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // A response length of 0 makes the JDK server use chunked encoding, so the client gets
            // no Content-Length, which is what the zero-progress check relies on.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[300]);
            ex.close();
        });
        http.start();
        try {
            File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "doc.pdf");
            FileDownloader loader = new FileDownloader(
                    "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/doc.pdf", target);
            loader.markPending();
            loader.download();
            // Only the end state is checked here: after this run the loader must report neither
            // pending nor downloading.
            assertFalse(loader.isPending() || loader.isDownloading());

            // Slots 0, 1 and 2 count onProgress, onComplete and onError calls; the expected {0, 1,
            // 0} means one completion, no progress updates without a length, and no error.
            int[] events = new int[3];
            loader.setListener(new DownloadListener() {
                public void onProgress() {
                    events[0]++;
                }

                public void onComplete() {
                    events[1]++;
                }

                public void onError() {
                    events[2]++;
                }
            });
            // Storage is marked mounted only for this second run.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            loader.download();
            assertEquals(300, target.length());
            assertEquals(0, loader.getProgress());
            assertArrayEquals(new int[] {0, 1, 0}, events);
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            http.stop(0);
        }
    }
}

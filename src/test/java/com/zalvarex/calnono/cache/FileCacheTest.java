/*
 * Serves one image from a temporary data folder and fetches it through FileDownloader.cacheFile
 * three times. The first call must give the served bytes. A second call, after the file changes
 * and looks newer, must still give the cached bytes. After the stored download times in the
 * url_cache database are moved back past ten minutes, a third call must give the new bytes.
 */
package com.zalvarex.calnono.cache;

import static org.junit.Assert.assertArrayEquals;

import android.database.sqlite.SQLiteDatabase;

import com.zalvarex.calnono.AppDriver;
import com.zalvarex.calnono.download.FileDownloader;

import eventserver.EventServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    /** Images and files are kept ten minutes; after that a newer copy on the server replaces the cached one. */
    @Test
    public void cachedFileIsFetchedAgainOnceOlderThanTenMinutes() throws Exception {
        Path dir = AppDriver.dataWith(), files = AppDriver.DATA.resolve("files");
        Path logo = Files.createDirectory(dir.resolve("files")).resolve("sponsor1.png");
        Files.copy(files.resolve("sponsor1.png"), logo);
        EventServer server = EventServer.start(AppDriver.PORT, dir);
        try {
            String url = "http://127.0.0.1:" + AppDriver.PORT + "/files/sponsor1.png";
            byte[] first = Files.readAllBytes(logo);
            // The first call downloads the file, and the cached copy must match what the server
            // held.
            assertArrayEquals(first, Files.readAllBytes(FileDownloader.cacheFile(url).toPath()));

            // The served file gets new bytes and a modified time one hour ahead, so the server's
            // copy is clearly newer than the cached one.
            Files.copy(files.resolve("sponsor2.png"), logo, StandardCopyOption.REPLACE_EXISTING);
            Files.setLastModifiedTime(logo, FileTime.fromMillis(System.currentTimeMillis() + 3600000));
            // Less than ten minutes have passed, so the cached bytes must still come back
            // unchanged.
            assertArrayEquals(first, Files.readAllBytes(FileDownloader.cacheFile(url).toPath()));

            SQLiteDatabase history = SQLiteDatabase.openDatabase(
                    RuntimeEnvironment.getApplication().getDatabasePath("nvg_url_cache").getPath(), null, 0);
            // Every recorded download time moves back 11 × 60 × 1000 = 660000 ms, past the
            // ten-minute limit, without the test having to wait.
            history.execSQL("UPDATE url_history SET local_date_last_download = local_date_last_download - ?",
                    new Object[] {11 * 60 * 1000});
            history.close();
            // The cached copy must now equal the replaced file on the server.
            assertArrayEquals(Files.readAllBytes(logo), Files.readAllBytes(FileDownloader.cacheFile(url).toPath()));
        } finally {
            server.stop();
        }
    }
}

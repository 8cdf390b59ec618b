/*
 * Resolves a URL to a local file and downloads it only when needed. resolveFile hashes the URL
 * into a key and locks on that key. It probes the storage locations in order for a non-empty copy,
 * then checks HistoryStore and the server headers to decide whether that copy is still current.
 * Otherwise it tries each location in turn to download, records the result, and falls back to the
 * old copy if every attempt fails. Locations are the integers 1 (internal), 2 (app-specific
 * external) and 3 (dedicated external directory).
 */
package com.zalvarex.calnono.cache;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.zalvarex.common.crypto.Crypto;
import com.zalvarex.common.net.UrlInfo;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A file cache for downloaded URLs, stored under a hash of the URL
 * in the first usable storage location.
 */
public final class FileCache
{

    private static HashMap lockMap = new HashMap();
    /**
     * 10*60*1000 = 600000 ms; a copy saved more recently than this is reused without contacting
     * the server.
     */
    private final int    expirationMillis = 10* 60 *1000;
    private boolean ignoreCache = false;
    private Context context;
    private boolean storeEnabled = true;
    private String directoryName;
    private ArrayList storageLocations = new ArrayList(3);
    /**
     * One lock object per key, created on demand and never removed.
     */
    private HashMap keyLocks = new HashMap();

    public FileCache(Context context, String directoryName)
    {
        this.directoryName = directoryName;

        this.context = context;

        // internal storage
        storageLocations.add(1);
        // app-specific directory on external storage
        storageLocations.add(2);
        // dedicated directory on external storage
        storageLocations.add(3);
    }

    public void setStorageLocations(List locations)
    {
        // A null or empty list keeps the current order; the copy means later changes the caller
        // makes to its list have no effect.
        if (locations == null || locations.size() == 0) return;

        storageLocations = new ArrayList(locations);
    }

    public File getFile(String url)
    {
        return resolveFile(url);
    }

    private File resolveFile(String urlForCaching)
    {

        UrlInfo urlInfo;

        try
        {
            // A URL that UrlInfo rejects as malformed yields null, and no storage is touched.
            urlInfo = new UrlInfo(urlForCaching);
        }
        catch (MalformedURLException e)
        {
            return null;
        }

        File availableFile = null;
        String key = Crypto.hash(urlForCaching);
        int availableLocation = -1;
        boolean download = true;

        // Serialises calls for the same URL while letting different URLs proceed in parallel.
        synchronized (lockFor(key))
        {

            // Both the probe loop and the download loop use this one snapshot of the order.
            ArrayList locations = new ArrayList(storageLocations);
            for (int i = 0; i < locations.size(); i++)
            {
                availableLocation = (Integer) locations.get(i);

                try
                {
                    // On lookup, external storage counts if it is mounted, even read-only;
                    // otherwise the exception moves on to the next location.
                    if (isExternalLocation(availableLocation))
                    {
                        String state = Environment.getExternalStorageState();
                        if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
                        {
                            throw new MediaUnmountedException(this);
                        }
                    }

                    File candidateFile = fileForLocation(Crypto.hash(urlForCaching), availableLocation);

                    // A missing or zero-length file counts as no copy at this location.
                    availableFile = candidateFile != null && candidateFile.exists() && candidateFile.length() > 0 ? candidateFile : null;
                }
                catch (MediaUnmountedException ignored)
                {
                }

                if (availableFile != null)
                {
                    break;
                }
            }

            if (availableFile != null && availableLocation != -1)
            {

                // With no history row, download stays true and the copy is fetched again.
                HistoryEntry entry = HistoryStore.getInstance().find(key, availableLocation);

                if (entry != null)
                {
                    long now = new Date().getTime();
                    // Example: a copy saved at t=0 with length 500 and asked for at t=300000 gives
                    // 300000 < 600000 and 500 > 0, so download is false and the copy is returned;
                    // after 600000 ms the server is asked instead.
                    download = !(entry.localDateLastDownload + expirationMillis > now && (availableFile.length() == entry.length || entry.length > 0));
                    if (download)
                    {

                        try
                        {
                            // If a header query throws, download stays true and the code goes on
                            // to fetch.
                            long serverLastUpdate = urlInfo.getDate();
                            long expiration = urlInfo.getExpiration();
                            long serverLength = urlInfo.getContentLength();
                            long serverLastModDate = urlInfo.getLastModified();

                            if (serverLastModDate != -1L)
                            {

                                // Fetch again when the server date is newer than the recorded one,
                                // or when a known server length differs from the file; a length of
                                // -1 alone never forces a fetch.
                                download = (entry.serverDateLastDownload < serverLastModDate) || (!((serverLength == availableFile
                                        .length()) || (serverLength == -1L)));

                                // Confirmed unchanged: rewriting the row also restamps the local
                                // time, which restarts the ten-minute window.
                                if (!download)
                                {
                                    // update history
                                    HistoryStore.getInstance().save(key, serverLastUpdate, expiration, serverLength, availableLocation);
                                }

                            }

                        }
                        catch (Exception ignored)
                        {
                        }

                    }

                }

            }

            if (!download)
            {
                return availableFile;
            }

            Exception lastException = null;
            for (Iterator i = locations.iterator(); i.hasNext(); )
            {

                int location = (Integer) i.next();

                if (isExternalLocation(location))
                {
                    // Downloading needs fully mounted storage; unlike the probe above, read-only
                    // media does not count.
                    boolean enabled = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
                    if (!enabled)
                    {
                        // This replaces any earlier failure, whereas an IOException is kept only
                        // when no failure is recorded yet.
                        lastException = new MediaUnavailableException(this);
                        // skip to next location
                        continue;
                    }
                }

                try
                {
                    File target = fileForLocation(key, location);

                    if (urlInfo.downloadTo(target))
                    {

                        HistoryStore
                                .getInstance().save(key, urlInfo.getDate(), urlInfo.getExpiration(), urlInfo.getContentLength(), location);

                        return target;

                    }
                }
                catch (IOException e)
                {
                    if (lastException == null)
                    {
                        lastException = e;
                    }
                }
            }

            // If the refresh failed, the old copy is still returned when it is non-empty, and
            // errors are dropped.
            if (availableFile != null)
            {
                return availableFile.exists() && availableFile.length() > 0 ? availableFile : null;
            }
            else if (lastException != null)
            {
                // With no copy at all, the recorded failure is rethrown unchecked, so callers of
                // getFile can receive an IOException or a MediaUnavailableException at runtime.
                throw sneakyThrow(lastException);
            }
            else
            {
                // Reached when every download returned false without an error.
                return null;
            }

        }

    }

    private File fileForLocation(String key, int location)
    {

        File file;

        switch (location)
        {
            // dedicated directory on external storage
            case 3:

                file = new File(new File(Environment.getExternalStorageDirectory(), directoryName), key);

                break;

            // app-specific directory on external storage
            case 2:

                String extStorageDirectory = String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath());
                StringBuilder appFilesPath = new StringBuilder(extStorageDirectory);
                appFilesPath.append(File.separator).append("Android").append(File.separator).append("data").append(File.separator)
                         .append(context.getApplicationInfo().packageName)
                         .append(File.separator).append("files");

                File dir;
                // Prefers the platform's app-specific external directory, available from API 8,
                // and falls back to the path built above when the call returns null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && (dir = context.getExternalFilesDir(directoryName)) != null)
                {

                }
                else
                {
                    dir = new File(appFilesPath.toString(), directoryName);
                }

                file = new File(dir, key);

                break;

            // internal storage
            case 1:
            default:

                file = new File(new File(context.getFilesDir(), directoryName), key);

        }

        return file;
    }

    // Helpers

    private static boolean isExternalLocation(int location)
    {
        return location == 2 || location == 3;
    }

    private synchronized Object lockFor(String key)
    {

        Object lock = keyLocks.get(key);

        if (lock == null)
        {
            lock = new Object();
            keyLocks.put(key, lock);
        }

        return lock;

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

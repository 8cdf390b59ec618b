package com.zalvarex.calnono.download;

import com.zalvarex.calnono.App;
import com.zalvarex.calnono.cache.FileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads remote files asynchronously
 */
public final class FileDownloader {

	/** Maximum amount of concurrent downloads */
	private static final int MAX_CONCURRENT_DOWNLOADS = 20000;

	/** Organizes and drives the download threads */
	private static ThreadPoolExecutor executor;

	// Initialize the download thread pool singleton
	static {
		// Keeps 10 core threads. Extra threads, up to MAX_CONCURRENT_DOWNLOADS, start only once
		// the queue of the same capacity is full. Idle extra threads end after 20000 seconds.
		executor = new ThreadPoolExecutor(10, MAX_CONCURRENT_DOWNLOADS,
				20000, TimeUnit.SECONDS, new ArrayBlockingQueue(
						MAX_CONCURRENT_DOWNLOADS),
						new DownloadThreadFactory());
	}


	/**
	 * Downloads and stores in the cache a file
	 */
	public static void download(String sUrl) {
		// A null URL is dropped and nothing is queued.
		if (sUrl != null)
			executor.execute(new DownloadTask(sUrl));
	}

	/**
	 * Get the file corresponding to a url after doing it's download task (if needed)
	 *
	 * @param url the url to retrieve the file from
	 * @return the file stored in the FileCache object
	 */
	public static File cacheFile(final String url) {
		File cached = null;
		if (url != null) {
			// Builds a fresh "web" cache on every call, so no cache state is kept between calls.
			FileCache cache = new FileCache(App.getAppContext(), "web");
			ArrayList<Integer> locations = new ArrayList<Integer>();
			locations.add(2);
			locations.add(1);
			cache.setStorageLocations(locations);
			try {
				// Any exception here gives null, the same as a null url. Callers must check for
				// null.
				cached =  cache.getFile(url);
			} catch (Exception e) {
			}

		}
		return cached;
	}

}

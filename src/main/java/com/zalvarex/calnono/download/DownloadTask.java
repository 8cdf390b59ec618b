/*
 * Runnable that fetches one url into the file cache by calling FileDownloader.cacheFile and
 * discards the returned file.
 */
package com.zalvarex.calnono.download;

final class DownloadTask implements Runnable {

	private final String url;


	DownloadTask(String url) {
		this.url = url;
	}


	@Override
	public final void run() {
		FileDownloader.cacheFile(url);
	}

}

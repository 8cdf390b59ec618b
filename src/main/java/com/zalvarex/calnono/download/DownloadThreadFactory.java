/*
 * Creates lowest-priority threads named "Download Worker 1", "Download Worker 2" and so on,
 * numbered by a counter this factory keeps across calls.
 */
package com.zalvarex.calnono.download;

import java.util.concurrent.ThreadFactory;

final class DownloadThreadFactory implements ThreadFactory {

	private int threadCount = 0;


	@Override
	public final Thread newThread(Runnable runnable){
		Thread thread = new Thread(runnable);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.setName("Download Worker " + ++this.threadCount);
		return thread;
	}

}

/*
 * Callbacks that FileDownloader fires on progress change, completion and failure.
 */
package com.zalvarex.common.download;

public interface DownloadListener 
{

	public void onProgress();
	public void onComplete();
	public void onError();
	
	
}

/*
 * Describes one downloadable document by id, title and url, and starts its download. open sets
 * started, asks DocumentStorage for the target file, then creates, prepares and marks pending a
 * FileDownloader. The download itself runs on a DocumentLoaderThread, which clears loader and
 * started when it finishes. Calling open again while started is set returns null.
 */
package com.zalvarex.calnono.documentation;

import com.zalvarex.calnono.storage.DocumentStorage;

import java.io.File;

public final class Document {


	private long id = 0;

	private String title;
	private String url;

	/**
	 * Shared with DocumentLoaderThread, which resets it after the download so the document can be
	 * opened again.
	 */
	boolean started;
	com.zalvarex.common.download.FileDownloader loader;

	
	
	
	Document(long id) {
		this.id = id;
	}
	
	
	/**
	 * Identity is the id only, so two instances with the same id are equal whatever their title or
	 * url.
	 */
	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof Document))
			return false;
		return ((Document)o).id == this.id;
	}
	
	
	public final com.zalvarex.common.download.FileDownloader open() {
		if (!this.started) {
			this.started = true;

			DocumentStorage.getInstance();
			File file = DocumentStorage.getDocumentFile(this);

			this.loader = new com.zalvarex.common.download.FileDownloader(url, file);
			this.loader.prepare();
			this.loader.markPending();
			
			new DocumentLoaderThread(this).start();
			
			return this.loader;
		} else {
			return null;
		}
	}

	
	public final com.zalvarex.common.download.FileDownloader getLoader() {
		// Null whenever no download is running, even if a loader object was created earlier.
		return this.started ? this.loader : null;
	}


	public final long getId() {
		return id;
	}


	public final String getTitle() {
		return title;
	}


	public final void setTitle(String title) {
		this.title = title;
	}


	public final String getUrl() {
		return url;
	}


	public final void setUrl(String url) {
		this.url = url;
	}

	

}

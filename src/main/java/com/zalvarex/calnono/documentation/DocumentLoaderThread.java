/*
 * Runs a document's download off the calling thread, then clears the document's loader and started
 * flag so it can be opened again.
 */
package com.zalvarex.calnono.documentation;

final class DocumentLoaderThread extends Thread {


	final Document document;

	
	
	
	DocumentLoaderThread(Document document) {
		this.document = document;
	}

	
	
	
	
	@Override
	public final void run() {
		this.document.loader.download();
		this.document.loader = null;
		this.document.started = false;
	}
	
	
	
	
	
}

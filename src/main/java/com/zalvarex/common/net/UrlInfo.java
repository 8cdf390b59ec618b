package com.zalvarex.common.net;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Provides information about a {@link URL}.
 * 
 */
public final class UrlInfo
{

	private URL url;
	
	private int errorCode;

	private URLConnection connection;

	/**
	 * -1 means not fetched yet, and each getter fetches lazily. A header the server leaves at -1,
	 * such as an unknown length, is fetched again on every call.
	 */
	private long date = -1;
	private long expiration = -1;
	private long contentLength = -1;
	private long lastModified = -1;

	float progress = 0;
	
	private int state; // 1- open
	

	// Constructor
	public UrlInfo(String url) throws MalformedURLException {
		this.url = new URL(url);
	}

	// private
	private void fetchHeaders(){
		// Opens a new connection on every call and refreshes all four header fields together. I/O
		// failures propagate unchecked.
		try {
			this.connection = url.openConnection();
			this.state = 1;
			this.date = connection.getDate();
			this.expiration = connection.getExpiration();
			this.contentLength = connection.getContentLength();
			this.lastModified = connection.getLastModified();
		} catch(IOException ex){
			throw UrlInfo.<RuntimeException>sneakyThrow(ex);
		}
	}

	/** Throws a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call sites, so the compiler needs no throws
		// clause. The cast is erased and the original exception is thrown unchanged.
		throw (T) thrown;
	}

	// public
	/**
	 * Gets the date, in milliseconds since 1/1/70 00:00:00 GMT, when the URL was fetched.
	 */
	public long getDate(){
		if (this.date == -1) fetchHeaders();
		return date;
	}

	/**
	 * Gets the expiration date, in milliseconds since 1/1/70 00:00:00 GMT, when the URL expires.
	 */
	public long getExpiration(){
		if (this.expiration == -1) fetchHeaders();
		return expiration;
	}

	/**
	 * Gets the content length, in bytes..
	 */
	public long getContentLength(){
		if (this.contentLength == -1) fetchHeaders();
		return contentLength;
	}

	/**
	 * Gets the date, in milliseconds since 1/1/70 00:00:00 GMT, when the resource was last modified.
	 */
	public long getLastModified(){
		if (this.lastModified == -1) fetchHeaders();
		return lastModified;
	}

	// Io downloads
	public synchronized boolean downloadTo(File file) throws IOException {
		boolean result = false;
		if (file != null) {

			InputStream is = null;
			BufferedInputStream bis = null;
			FileOutputStream fos = null;
			try {
				try {

					if (this.connection == null)
						this.fetchHeaders();

					// A file with no parent gives null here, and a NullPointerException escapes.
					File newDir = file.getParentFile();
					if (!newDir.exists())
						newDir.mkdirs();
					// Fetched again right before reading, so contentLength and the stream come
					// from the same connection.
					this.fetchHeaders();

					is = connection.getInputStream();
					bis = new BufferedInputStream(is, 8192);

					ByteArrayBuffer baf = new ByteArrayBuffer(50);
					int current = 0;
					int total = 0;
					float percentage = 0;
					while ((current = bis.read()) != -1) {
						baf.append((byte) current);
						total += 1;
						if (this.contentLength > 0) {
							// For example, 300 of 1200 bytes gives 25.0.
							percentage = (total * 100.0F / this.contentLength);
							progress = percentage;
						}
					}

					// The file is created only after the full body has been read.
					fos = new FileOutputStream(file);
					fos.write(baf.toByteArray());

					result = true;

				} catch (IOException ie){ 
					progress = 0;
					this.errorCode = 2;
					throw ie;
				} finally {
					// Cleared on success too, so the next download opens a fresh connection.
					this.connection = null;
					if (bis!=null) bis.close();
					if (fos!=null) fos.close();
					if (is!=null) is.close();
				}
			} catch (IOException ex){
				// Passed on to the caller unchanged
				throw ex;
			}
		} else {
			this.connection = null;
		}
		return result;
	}

	// END class
}

package com.zalvarex.common.download;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public final class FileDownloader 
{

	private final int resultOk = 0;
	private final int resultError = -1;
	private final int resultNoDirectory = -2;
	private final int resultNoFile = -3;
	
	private File file;
	private String url;
	
	/**
	 * May be null, and then every callback is skipped.
	 */
	private DownloadListener listener;
	
	// 0- idle, 1- loading, 2- complete, 3- error, 4- pending
	private int state;
	
	// Options
	private boolean createDirs = true;
	/**
	 * While false, an existing non-empty target file is left as it is and not fetched again.
	 */
	private boolean overwrite = false;
	private int progress = 0;
	
	/**
	 * No I/O happens here. The state starts at 0, which is idle.
	 */
	public FileDownloader(String url, File file)
	{
		this.url = url;
		this.file = file;
		this.listener = null;
	}
	
	
	public final boolean isIdle()
	{
		return state == 0;
	}
	
	public final boolean isDownloading()
	{
		return state == 1;
	}
	
	public final boolean isPending()
	{
		return state == 4;
	}
	
	/**
	 * Resets the state and progress before use.
	 */
	public final void prepare()
	{
		state = 0;
		progress = 0;
	}
	
	/**
	 * Marks the download as queued (pending) before download() is reached.
	 */
	public final void markPending()
	{
		state = 4;
	}
	
	/**
	 * Attaches the listener. Only an idle loader starts the download here; a pending or running
	 * one is already being fetched and just reports to the new listener.
	 */
	public final void download(DownloadListener listener)
	{
		setListener(listener);
		if (isIdle())
			download();
	}
	
	
	
	/**
	 * Runs synchronously on the calling thread, network read included. Listener callbacks arrive
	 * on that same thread.
	 */
	public final void download()
	{
		
		// A null target sets the error state without telling the listener.
		if (file == null)
		{
			state = 3;
			return;
		}
		
		boolean errorSdCard = false;
		boolean errorException = false;
		int errorDownload = 0; // Error code
		
		// Without mounted external storage, nothing is fetched and the run ends as an error.
		boolean externalSdCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		
		if (externalSdCard)
		{
			
			try 
			{
				
				state = 1;
				
				if (file != null)
				{
					// Checks
					boolean downloadFile = false;
					if (file != null)
						downloadFile = (file == null || (!file.exists() || file.length() <= 0));
					
					if (!downloadFile && overwrite)
						downloadFile = true;
					
					if (downloadFile)
					{
						
						File newdir = file.getParentFile();
						// A target with no parent gives null here. The resulting exception is
						// caught below and reported as an error.
						if (!newdir.exists() && createDirs)
						{
							newdir.mkdirs();
						}
						else if (!newdir.exists())
						{
							errorDownload = resultNoDirectory;
						}
						
						// Nothing is fetched without a target directory
						if (errorDownload == resultOk)
						{
						    URL url = new URL(this.url);

						    URLConnection conection = url.openConnection();

						    InputStream is = conection.getInputStream();
						    BufferedInputStream bis = new BufferedInputStream(is, 8192 );
						        

						    // The whole body is held in memory. The target is opened only after
						    // the stream ends, so a failed read leaves an existing file untouched.
						    ByteArrayBuffer baf = new ByteArrayBuffer(50);

						    // This is -1 when the server sends no length.
						    int lengthOfFile = conection.getContentLength();
						    
						    int current = 0;
						    int total = 0;

						    while ((current = bis.read()) != -1) 
						    {
						        baf.append((byte) current);
						        total++;
						        if (lengthOfFile > 0)
						        {
						        	// Calculate
						            int percentage = (int) ((total * 100L) / lengthOfFile);
						            
						            // Progress
						            boolean newProgress = percentage != this.progress;
						            this.progress = percentage;
						            // Notificar cambio de progreso
						            if (newProgress && this.listener != null)
						            		this.listener.onProgress();
						            
						        }
						    }
						    
						    FileOutputStream fos = new FileOutputStream(file);
						    fos.write(baf.toByteArray());
						    
						    // Cerrar flujos
						    bis.close();
						    fos.close();
						    is.close();
						}
					    
					}
					else
					{
						// Resource already downloaded, reported as an error
						errorDownload = resultError;
					}
					
				}
				else
				{
					errorDownload = resultNoFile;
				}
			    
			}
			catch (Exception ex)
			{
				
				errorDownload = resultError;
				errorException = true;
				
				ex.printStackTrace();
				
			}
			
		}
		else
		{
			errorSdCard = true;
		}
		
		
		// Error downloading
		if (errorSdCard || errorDownload != resultOk){

			// Error notify and continue
			state = 3;
			if (listener != null)
			{
				// A storage, directory or exception failure gives onError only.
				listener.onError();
				// Only a run that ended without downloading also reports completion
				if (!errorException && errorDownload == resultError)
					listener.onComplete();
			}
			
			
		}
		else
		{
			// Success complete
			if (this.listener != null)
				this.listener.onComplete();
			
			// Set after onComplete, so isDownloading() is still true inside that callback.
			state = 2;
			
		}			
		
	}
	
	
	public final void setListener(DownloadListener listener)
	{
		this.listener = listener;
	}
	
	
	// Options
	public final void allowCreateDirs()
	{
		this.createDirs = true;
	}
	
	public final void disableOverwrite()
	{
		this.overwrite = false;
	}

	
	/**
	 * Whole percent from the last download. It is not reset between runs.
	 */
	public final int getProgress()
	{
		return progress;
	}
	
	
	
	
	

}

/*
 * Reads a whole asset into memory in 4096-byte chunks and then decodes it as UTF-8. The caller
 * gets either the full text or, when opening or reading fails, an empty string.
 */
package com.zalvarex.common.assets;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads HTML files from the app's assets.
 * 
 */
public final class HtmlAssetLoader
{

	/** Returns the whole asset as UTF-8 text, or "" when it cannot be read. */
	public static String load(Context c, String assetName)
	{
		try
		{
			InputStream is = c.getAssets().open(assetName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1)
				out.write(buffer, 0, n);
			is.close();
			// Decoding happens once, after all bytes are in, so a multi-byte character split
			// across two chunks is still decoded correctly.
			return out.toString("UTF-8");
		}
		catch (IOException ex)
		{
			return "";
		}
	}

	// END class
}

/*
 * Decodes an image file from disk into a Bitmap, shrinking very large images and applying the
 * caller's LoadOptions. loadBitmap only checks that the file exists and passes its absolute path
 * to decodeBitmap. decodeBitmap first reads the image bounds alone and picks a sample size when
 * the pixel count passes a fixed limit. It then reads the whole file into memory and decodes the
 * bytes, and swaps in a mutable copy when one was requested but not produced. A null or missing
 * file gives null.
 */
package com.zalvarex.calnono.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;

public final class BitmapLoader {


	public static Bitmap loadBitmap(File file, LoadOptions options) {
		if (file != null && file.exists()) {
			return decodeBitmap(file.getAbsolutePath(), options);
		}
		return null;
	}


	private static Bitmap decodeBitmap(String pathName, LoadOptions options) {
		Bitmap toReturn = null;
		if (pathName != null) {
			File file = new File(pathName);
			if (file.exists()) {
				final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
				// Bounds-only decoding fills outWidth and outHeight without allocating pixels, so
				// the size check costs little memory.
				decodeOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(pathName, decodeOptions);

				// An arbitrary maximun size (4 megapixels...)
				Log.e("dsadsa",String.valueOf(decodeOptions.outWidth)+"x"+String.valueOf(decodeOptions.outHeight));
				
				int pixels = decodeOptions.outHeight * decodeOptions.outWidth;
				final int MAX_SIZE = 4194304;
				// A null options object counts as allowing subsampling. Example: 4000 x 3000 is
				// 12,000,000 pixels, and 12,000,000 / 4,194,304 is about 2.86, rounded up to a
				// sample size of 3.
				if (pixels > MAX_SIZE && (options == null || options.allowSubsampling)) {
					decodeOptions.inSampleSize = (int) Math.ceil((double) pixels / MAX_SIZE);
				}

	            // Must be cleared before the real decode, otherwise the decoder would again fill
	            // in only the bounds and return no bitmap.
	            decodeOptions.inJustDecodeBounds = false;
	            if (options != null) {
		            options.purgeable = true;
		            
		            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			            decodeOptions.inMutable = options.mutable;
		            decodeOptions.inPurgeable = options.purgeable;
		            if (options.targetDensity != 0) {
		            	decodeOptions.inTargetDensity = options.targetDensity;
		            	decodeOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
		            }
		            
	            } else {
	            	decodeOptions.inPurgeable = true; 
	            }
	            
				decodeOptions.inPurgeable = false; 
				decodeOptions.inTargetDensity = DisplayMetrics.DENSITY_XHIGH;
				
	            try {
					final byte[] byteArray = com.zalvarex.common.io.FileUtils.readBytes(file);

					Log.e("dsadsa", String.valueOf(decodeOptions.inDensity) +" ___ "+ String.valueOf(decodeOptions.inTargetDensity) +"  ____  "+ String.valueOf(decodeOptions.inScaled) + "  ____ "+ String.valueOf(decodeOptions.inSampleSize));
					
					
					
					BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, decodeOptions);
					ByteArrayInputStream is = new ByteArrayInputStream(byteArray);
					toReturn = BitmapFactory.decodeStream(is, null, decodeOptions);

					// The copy keeps the decoded config, and the original is recycled only once
					// the copy exists, so a failed copy still returns the immutable bitmap.
					if (toReturn != null && options != null && options.mutable && !toReturn.isMutable()) {
						if (toReturn != null && !toReturn.isMutable()) {
							Bitmap mutableBitmap = toReturn.copy(toReturn.getConfig(), true);
							if (mutableBitmap != null) {
								toReturn.recycle();
								toReturn = mutableBitmap;
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return toReturn;
	}


}

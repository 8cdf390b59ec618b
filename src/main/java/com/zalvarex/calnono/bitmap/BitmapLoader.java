package com.zalvarex.calnono.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;

public final class BitmapLoader {


	/**
	 * Returns null when the file is null or missing, and when decoding fails.
	 */
	public static Bitmap loadBitmap(File file, LoadOptions options) {
		if (file != null && file.exists()) {
			return decodeBitmap(file.getAbsolutePath(), options);
		}
		return null;
	}


	/**
	 * Reads the image size first, then decodes at most about 4 megapixels unless the options
	 * forbid subsampling.
	 */
	private static Bitmap decodeBitmap(String pathName, LoadOptions options) {
		Bitmap toReturn = null;
		if (pathName != null) {
			File file = new File(pathName);
			if (file.exists()) {
				final BitmapFactory.Options options2 = new BitmapFactory.Options();
				options2.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(pathName, options2);

				// An arbitrary maximun size (4 megapixels...)
				Log.e("dsadsa",String.valueOf(options2.outWidth)+"x"+String.valueOf(options2.outHeight));
				
				int pixels = options2.outHeight * options2.outWidth;
				// 4194304 is 2048 x 2048 pixels.
				final int MAX_SIZE = 4194304;
				// A null options object counts as allowing subsampling.
				if (pixels > MAX_SIZE && (options == null || options.allowSubsampling)) {
					// For example, 4000 x 3000 = 12000000 pixels, and 12000000 / 4194304 = 2.86,
					// which rounds up to a sample size of 3.
					options2.inSampleSize = (int) Math.ceil((double) pixels / MAX_SIZE);
				}

	            options2.inJustDecodeBounds = false;
	            if (options != null) {
		            options.purgeable = true;
		            
		            // inMutable is only available from API 11.
		            if (Build.VERSION.SDK_INT >= 11)
			            options2.inMutable = options.mutable;
		            options2.inPurgeable = options.purgeable;
		            // A targetDensity of 0 leaves the density alone.
		            if (options.targetDensity != 0) {
		            	options2.inTargetDensity = options.targetDensity;
		            	// 160 is the default baseline density.
		            	options2.inDensity = 160;
		            }
		            
	            } else {
	            	options2.inPurgeable = true; 
	            }
	            
				options2.inPurgeable = false; 
				options2.inTargetDensity = 320;
				
	            try {
					final byte[] byteArray = com.zalvarex.common.io.FileUtils.readBytes(file);

					Log.e("dsadsa", String.valueOf(options2.inDensity) +" ___ "+ String.valueOf(options2.inTargetDensity) +"  ____  "+ String.valueOf(options2.inScaled) + "  ____ "+ String.valueOf(options2.inSampleSize));
					
					
					
					BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options2);
					ByteArrayInputStream is = new ByteArrayInputStream(byteArray);
					toReturn = BitmapFactory.decodeStream(is, null, options2);

					// If the decoder gave back an immutable bitmap when a mutable one was asked
					// for, copy it. The original is recycled only when the copy succeeds.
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

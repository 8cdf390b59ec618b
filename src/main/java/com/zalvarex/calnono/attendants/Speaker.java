/*
 * Holds one speaker's details, keyed by a fixed id, with equality based on that id. It decodes the
 * speaker image from the file cache either at full size or downsampled toward the thumbnail
 * dimension. Both image methods go through FileDownloader.cacheFile and return null when there is
 * no path or no cached file.
 */
package com.zalvarex.calnono.attendants;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.App;
import com.zalvarex.calnono.AppUtils;
import com.zalvarex.calnono.download.FileDownloader;

import java.io.File;

public final class Speaker {

	private long id;

	private String name;
	private String title;
	private String bio;
	private String company;
	private String imagePath;
	private String email;
	private String website;

	/**
	 * Package-private, so instances come from this package, such as SpeakerRegistry.obtain.
	 */
	Speaker(long id) {
		this.id = id;
	}


	/**
	 * Speakers with equal ids are equal whatever their other fields hold.
	 */
	@Override
	public final boolean equals(Object other) {
		return other != null && other instanceof Speaker && ((Speaker) other).id == id;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final long getId() {
		return this.id;
	}

	public final void setImagePath(String path) {
		this.imagePath = path;
	}

	public final String getImagePath() {
		return this.imagePath;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final String getCompany() {
		return this.company;
	}

	public final void setBio(String bio) {
		this.bio = bio;
	}

	public final String getBio() {
		return this.bio;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final Bitmap loadImage() {
		Bitmap bitmap = null;

		if (this.imagePath != null) {
			// Logs the image path at error level before every full-size load.
			Log.e("dsdsa", "" + this.imagePath);
			File localFile = FileDownloader.cacheFile(this.imagePath);
			if (localFile != null) {
				bitmap = AppUtils.decodeBitmap(localFile);
			}
		}

		return bitmap;
	}

	public final void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * Decodes in two passes, bounds first and then pixels, so that large images can be shrunk
	 * while decoding. Returns null when there is no path, no cached file, or the file does not
	 * exist.
	 */
	public final Bitmap loadThumbnail() {
		Bitmap thumb = null;

		if (this.imagePath != null) {
			File localFile = FileDownloader.cacheFile(this.imagePath);
			if (localFile != null) {
				// Target edge length in pixels, read from the thumbnail_speaker dimension and
				// truncated to an int.
				int size = (int) App.getAppContext().getResources().getDimension(R.dimen.thumbnail_speaker);
				if (localFile != null && localFile.exists()) {
					String path = localFile.getAbsolutePath();
					if (path != null) {
						// With a zero size the ratios have no meaning, so the file is decoded at
						// full size instead.
						if (size * size != 0) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							// The first pass fills only outWidth and outHeight in options and
							// allocates no pixels.
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(path, options);
							int heightRatio = (int) Math
									.ceil((float) options.outHeight / size);
							int widthRatio = (int) Math
									.ceil((float) options.outWidth / size);
							// Downsamples only when both sides exceed the target, using the larger
							// ratio. For example, a 400x300 image with size 100 gives a height
							// ratio of 3 and a width ratio of 4, so inSampleSize is 4. If either
							// side already fits, the image is decoded at full size.
							if (heightRatio > 1 && widthRatio > 1) {
								options.inSampleSize = Math.max(heightRatio,
										widthRatio);
							}
							// The second pass must clear the bounds-only flag, or decodeFile
							// returns no bitmap.
							options.inJustDecodeBounds = false;
							thumb = BitmapFactory.decodeFile(path, options);
						} else {
							thumb = BitmapFactory.decodeFile(path);
						}
					}
				}
			}
		}

		return thumb;
	}

}

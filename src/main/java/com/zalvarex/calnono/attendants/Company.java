/*
 * Holds one company's details, keyed by an id fixed at construction, with equality based on that
 * id alone. loadImage turns the stored image path into a bitmap through FileDownloader's file
 * cache and AppUtils.decodeBitmap.
 */
package com.zalvarex.calnono.attendants;

import android.graphics.Bitmap;

import com.zalvarex.calnono.AppUtils;
import com.zalvarex.calnono.download.FileDownloader;

import java.io.File;

/**
 * Data class to hold company information
 */
public final class Company {

	/** Id of the company */
	private long id;
	/** Name/title of the company*/
	private String name;
	/** Short info about the company */
	private String info;
	/** Url to the company image */
	private String imagePath;
	/** Location of the company */
	private String location;
	/** Contact information */
	private String contact;
	/** Category of the company */
	private String category;


	/**
	 * Package-private, so instances come from this package, such as CompanyRegistry.obtain, which
	 * keeps one instance per id.
	 */
	Company(long id) {
		this.id = id;
	}


	/**
	 * Two Company objects with the same id are equal even when their names, info or other fields
	 * differ.
	 */
	@Override
	public final boolean equals(Object other) {
		return other != null && other instanceof Company && ((Company) other).id == id;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getInfo() {
		return this.info;
	}

	public final void setInfo(String info) {
		this.info = info;
	}

	public final String getImagePath() {
		return this.imagePath;
	}

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Returns null when no image path is set or when FileDownloader.cacheFile gives no file. This
	 * includes the case where the cache lookup throws, because cacheFile catches the exception and
	 * returns null.
	 */
	public final Bitmap loadImage() {
		Bitmap img = null;

		if (this.imagePath != null) {
			File file = FileDownloader.cacheFile(this.imagePath);
			if (file != null)
				img = AppUtils.decodeBitmap(file);
		}

		return img;
	}

	public final long getId() {
		return this.id;
	}

	public final String getLocation() {
		return this.location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getContact() {
		return this.contact;
	}

	public final void setContact(String contact) {
		this.contact = contact;
	}

	public final String getCategory() {
		return this.category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

}

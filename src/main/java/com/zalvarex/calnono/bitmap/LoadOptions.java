/*
 * Caller-set switches for BitmapLoader: target density, mutability, subsampling and purgeable
 * decoding.
 */
package com.zalvarex.calnono.bitmap;

public final class LoadOptions {


	public int targetDensity;

	public boolean mutable = false;
	public boolean allowSubsampling = true;
	public boolean purgeable = true;

	public LoadOptions() {}


}

/*
 * Background thread that gets the image file for a URL through FileDownloader.cacheFile and
 * decodes it with AppUtils.decodeBitmap. It then hands the bitmap to the UI thread of the event
 * address screen.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.graphics.Bitmap;

import com.zalvarex.calnono.AppUtils;
import com.zalvarex.calnono.download.FileDownloader;

final class ImageLoaderThread extends Thread {

    private final String url;
    final EventAddressVC activity;

    ImageLoaderThread(EventAddressVC activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public final void run() {
        //decode image here
        Bitmap bitmap = AppUtils.decodeBitmap(FileDownloader.cacheFile(url));
        // Views may only be touched on the UI thread, so the bitmap, which may be null, is posted
        // there.
        activity.runOnUiThread(new ImageSetterRunnable(this, bitmap));
    }

}

/*
 * Loads the presentation image from its cached URL off the UI thread. PresentationImageUpdater
 * shows a decoded bitmap; otherwise HideImageRunnable is posted to the UI thread instead.
 */
package com.zalvarex.calnono.documentation.ui;

import android.graphics.Bitmap;
import android.webkit.URLUtil;

import com.zalvarex.calnono.AppUtils;
import com.zalvarex.calnono.download.FileDownloader;
import com.zalvarex.calnono.storage.AppPreferences;

final class PresentationImageLoader extends Thread {
    final PresentationVC activity;

    PresentationImageLoader(final PresentationVC activity) {
        this.activity = activity;
    }

    public final void run() {
        String url = AppPreferences.getInstance().getString("presentation_image", null);
        boolean imageSet = false;
        // A missing or malformed URL skips the cache lookup and goes straight to the fallback.
        if (url != null && URLUtil.isValidUrl(url)) {
            Bitmap bitmap = AppUtils.decodeBitmap(FileDownloader.cacheFile(url));
            if (bitmap != null) {
                this.activity.runOnUiThread(new PresentationImageUpdater(this, bitmap));
                imageSet = true;
            }
        }
        if (!imageSet) {
            this.activity.runOnUiThread(new HideImageRunnable(this));
        }
    }
}

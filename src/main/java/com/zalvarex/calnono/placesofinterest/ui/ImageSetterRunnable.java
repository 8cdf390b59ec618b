/*
 * Runs on the UI thread. It puts the decoded bitmap into the event image view of the activity held
 * by the loader thread.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;

final class ImageSetterRunnable implements Runnable {

    private final Bitmap bitmap;
    final ImageLoaderThread loader;

    ImageSetterRunnable(ImageLoaderThread thread, Bitmap bitmap) {
        this.loader = thread;
        this.bitmap = bitmap;
    }

    public final void run() {
        // A null bitmap means decoding gave nothing, so the image view is hidden rather than left
        // blank.
        if (bitmap != null) {
            ((ImageView) loader.activity.findViewById(R.id.event_place_image)).setImageBitmap(bitmap);
        } else {
            ((ImageView) loader.activity.findViewById(R.id.event_place_image)).setVisibility(View.GONE);
        }
    }

}

/*
 * Sets a bitmap on the map image view and fits it to the view when run, so the change can be
 * queued on the view's thread.
 */
package com.zalvarex.calnono.maps.ui;

import android.graphics.Bitmap;

final class MapBitmapRunnable implements Runnable {

    private final Bitmap bitmap;
    final GuideMapVC owner;

    @Override
    public final void run() {
        owner.mapImageView.setImageBitmapAndFit(bitmap);
    }

    MapBitmapRunnable(GuideMapVC owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }
}

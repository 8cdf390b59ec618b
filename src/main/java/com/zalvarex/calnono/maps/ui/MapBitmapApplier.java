/*
 * Sets a bitmap on the map image view and fits it to the view, as a Runnable so the call can be
 * posted to the UI thread.
 */
package com.zalvarex.calnono.maps.ui;

import android.graphics.Bitmap;

final class MapBitmapApplier implements Runnable {

    final GuideMapVC owner;
    private final Bitmap bitmap;

    @Override
    public final void run() {
        owner.mapImageView.setImageBitmapAndFit(bitmap);
    }

    MapBitmapApplier(GuideMapVC owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }
}

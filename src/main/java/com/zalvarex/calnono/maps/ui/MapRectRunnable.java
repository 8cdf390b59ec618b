/*
 * Zooms the map image view to a rectangle when run, so the zoom can be posted to the UI thread.
 */
package com.zalvarex.calnono.maps.ui;

import android.graphics.Rect;

final class MapRectRunnable implements Runnable {

    final GuideMapVC owner;
    private final Rect rect;

    @Override
    public final void run() {
        owner.mapImageView.zoomToRect(rect);
    }

    MapRectRunnable(GuideMapVC owner, Rect rect) {
        this.owner = owner;
        this.rect = rect;
    }
}

// Plain stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had.
package com.google.android.maps;

import android.graphics.Canvas;

/**
 * Something drawn over a MapView, which may answer taps.
 */
public abstract class Overlay {

    /**
     * Draws the overlay; MapView calls it on every draw.
     */
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    /**
     * Called by MapView for a tap at the given point; true when the overlay used the tap.
     */
    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}

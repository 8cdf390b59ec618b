// Plain stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

/**
 * One item of an ItemizedOverlay: a point with a title, a snippet and an optional marker.
 */
public class OverlayItem {

    private final GeoPoint point;
    private final String title;
    private final String snippet;
    private Drawable marker;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
    }

    /**
     * The item's own marker, or null when the overlay's default marker is used.
     */
    Drawable getMarker() {
        // Unlike the add-on's public getMarker(int stateBitset), this one takes no state and is
        // package-private.
        return marker;
    }
}

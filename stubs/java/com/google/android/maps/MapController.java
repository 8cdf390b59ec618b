// Plain stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had.
package com.google.android.maps;

/**
 * Keeps the center and zoom level of its MapView.
 */
public class MapController {

    static final int MIN_ZOOM = 1;
    static final int MAX_ZOOM = 21;

    private final MapView mapView;
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = MIN_ZOOM;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Centers the map on the point (at once; there is no animation).
     */
    public void animateTo(GeoPoint point) {
        center = point;
        mapView.onMoved();
    }

    /**
     * Sets the zoom level, kept between 1 and 21, and returns the level set.
     */
    public int setZoom(int zoomLevel) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
        mapView.onMoved();
        return zoom;
    }

    /**
     * Used by the built-in zoom controls; true when the level changed.
     */
    public boolean zoomIn() {
        int old = zoom;
        return setZoom(old + 1) != old;
    }

    public boolean zoomOut() {
        int old = zoom;
        return setZoom(old - 1) != old;
    }
}

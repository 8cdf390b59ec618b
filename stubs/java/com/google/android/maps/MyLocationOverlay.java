// Plain stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Draws the device's last known location as a dot, with updates from the enabled location
 * providers while enabled.
 */
public class MyLocationOverlay extends Overlay implements LocationListener {

    private final MapView mapView;
    private final LocationManager locationManager;
    private Location location;

    public MyLocationOverlay(Context context, MapView mapView) {
        this.mapView = mapView;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Starts location updates; false when no provider could be used.
     */
    public boolean enableMyLocation() {
        boolean enabled = false;
        for (String provider : locationManager.getProviders(true)) {
            try {
                locationManager.requestLocationUpdates(provider, 1000L, 0f, this);
                enabled = true;
            } catch (SecurityException e) {
                // the app lacks the location permission for this provider
            }
        }
        return enabled;
    }

    public void disableMyLocation() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (location != null) {
            Point p = mapView.toPixels(new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6)));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLUE);
            // Only a plain dot is drawn here, whereas the Maps add-on also draws a circle for the
            // location's accuracy.
            canvas.drawCircle(p.x, p.y, 8f, paint);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        if (mapView != null) {
            mapView.postInvalidate();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

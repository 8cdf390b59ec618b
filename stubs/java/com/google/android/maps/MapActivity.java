// Plain stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had.
package com.google.android.maps;

import android.app.Activity;

/**
 * An Activity that hosts a MapView.
 */
public abstract class MapActivity extends Activity {

    protected abstract boolean isRouteDisplayed();
}

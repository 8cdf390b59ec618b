/*
 * Map activity embedded inside a places screen. On creation it hands itself to its parent, either
 * the main screen or the detail screen. The parent passes it on to its map fragment, which then
 * uses this activity's MapView.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.app.Activity;
import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.google.android.maps.MapView;
import com.zalvarex.calnono.fragments.maps.FragmentedMapActivity;

/**
 * An Activity holding the Google Maps view for a Fragment.
 */
public class PlacesMapActivity extends FragmentedMapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity parent = getParent();
        // getParent is non-null only when this activity is embedded; run on its own, it registers
        // with no screen.
        if (parent != null && parent instanceof PlaceOfInterestMainVC) {
            ((PlaceOfInterestMainVC) parent).setMapActivity(this);
        } else if (parent != null && parent instanceof PlaceOfInterestDetailActivityVC) {
            ((PlaceOfInterestDetailActivityVC) parent).setMapActivity(this);
        }
    }

    @Override
    public final MapView getMapView() {
        return (MapView) findViewById(R.id.places_interest_map_view);
    }
}

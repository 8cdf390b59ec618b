/*
 * Base MapActivity for maps embedded in a fragment: inflates the places_interest_map layout and
 * leaves subclasses to supply the MapView through getMapView.
 */
package com.zalvarex.calnono.fragments.maps;

import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;

public abstract class FragmentedMapActivity extends MapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.places_interest_map);
        getMapView();
    }

    /**
     * Required by MapActivity; no route is drawn.
     */
    protected boolean isRouteDisplayed() {
        return false;
    }

    public abstract MapView getMapView();
}

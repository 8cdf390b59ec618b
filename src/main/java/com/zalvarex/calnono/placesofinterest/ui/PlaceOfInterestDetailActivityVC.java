/*
 * Single-pane detail screen. It looks up the place named by the "place_id" extra and asks the map
 * fragment in R.id.details to select it and zoom in. The embedded PlacesMapActivity registers
 * itself through setMapActivity, which forwards to that same fragment.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.placesofinterest.Place;

/**
 * Details of a place of interest.
 */
public class PlaceOfInterestDetailActivityVC extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_interest_detail_activity);
        // -1 is the fallback when the extra is absent. An unknown id leaves the fragment
        // unchanged.
        Place place = InterestManager.getInstance().getPlaceOfInterest(getIntent().getLongExtra("place_id", -1L));
        if (place != null) {
            getDetailFragment().showPlace(place);
        }
        View home = findViewById(R.id.home_button);
        // The home button is shown and wired only if the layout contains one.
        if (home != null) {
            home.setVisibility(View.VISIBLE);
            home.setOnClickListener(new DetailHomeOnClickListener(this));
        }
    }

    private PlaceOfInterestDetailFragmentVC getDetailFragment() {
        return (PlaceOfInterestDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
    }

    public final void setMapActivity(PlacesMapActivity map) {
        getDetailFragment().setMapActivity(map);
    }
}

/*
 * Entry screen of the places module, holding a master list fragment and a map detail fragment. In
 * landscape with the detail fragment present, it runs as two panes. There the list uses
 * single-choice selection, picked places show on the map beside it, and map taps are mirrored into
 * the list through PlaceSelectionForwarder. Otherwise the map is hidden and picked places open
 * PlaceOfInterestDetailActivityVC. Events first open EventAddressVC, and its OK reply with a place
 * id then shows that place.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ActionListener;
import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.placesofinterest.Place;

/**
 * Main Activity for Places of Interest module.
 */
public class PlaceOfInterestMainVC extends FragmentActivity implements ActionListener {


    /**
     * True only when the layout has a detail fragment and the device is in landscape. It is set in
     * onCreate before any selection can arrive.
     */
    protected boolean dualPane = false;
    protected ActionListener selectionListener = new PlaceSelectionForwarder(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.places_interest_main);
        PlaceOfInterestMasterFragmentVC master = getMasterFragment();
        // Selections from the list arrive at onAction.
        master.setListener(this);
        // Calling onResult directly runs the master's reloadSelection once at startup.
        master.onResult(this);

        //Check for dual pane..
        dualPane = getDetailFragment() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        PlaceOfInterestDetailFragmentVC detail = getDetailFragment();
        if (dualPane) {
            master.enableSingleChoice();
            master.enableSelection();
        } else if (detail != null) {
            // When not in landscape, the map fragment stays in the layout but is hidden, and
            // places open in their own screens.
            detail.getView().setVisibility(View.GONE);
        }
        if (detail != null) {
            // Map taps are forwarded to the list in both modes.
            detail.setSelectionListener(selectionListener);
        }
        TextView v = (TextView) findViewById(R.id.activity_title);
        v.setText(R.string.module_string_places_interest);

        //Make home button work
        findViewById(R.id.home_button).setOnClickListener(new MainHomeOnClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void onAction(Object item) {
        Place place = (Place) item;
        if (place != null) {
            // In one pane, events open the address screen first. The place is shown only if that
            // screen returns it. In two panes the list preselects its first row, the event, so
            // every place shows beside the list.
            if (place.isEvent() && !dualPane) {
                //show the event address screen with options: see on map/recommend
                if (place != null) {
                    Intent intent = new Intent(this, EventAddressVC.class);
                    intent.putExtra("place_id", place.getId());
                    // Request code 2 is matched in onActivityResult to recognise the reply from
                    // the address screen.
                    startActivityForResult(intent, 2);
                }
            } else {
                showPlace(place);
            }
        }
    }

    private void showPlace(Place place) {
        if (dualPane) {
            PlaceOfInterestDetailFragmentVC detail = getDetailFragment();
            if (detail != null && detail instanceof PlaceOfInterestDetailFragmentVC) {
                detail.showPlace(place);
            }
        } else {
            //Show place in a new Activity
            Intent intent = new Intent(this, PlaceOfInterestDetailActivityVC.class);
            intent.putExtra("place_id", place.getId());
            startActivity(intent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("adsads", "adsads");
        // Only an OK reply to request 2 that carries data holds a place id. Leaving the address
        // screen with back gives no OK result, so nothing is shown.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Log.e("adsads", "selectedPlace");
            // The id is looked up again, so a missing extra (-1) or an unknown id yields null and
            // is skipped.
            Place place = InterestManager.getInstance().getPlaceOfInterest(data.getLongExtra("place_id", -1L));
            if (place != null) {
                showPlace(place);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private PlaceOfInterestDetailFragmentVC getDetailFragment() {
        return (PlaceOfInterestDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
    }

    protected final PlaceOfInterestMasterFragmentVC getMasterFragment() {
        return (PlaceOfInterestMasterFragmentVC) getSupportFragmentManager().findFragmentById(R.id.master);
    }

    public final void setMapActivity(PlacesMapActivity activity) {
        // Requires the layout to contain the detail fragment. PlacesMapActivity calls this when it
        // is created inside this screen.
        getDetailFragment().setMapActivity(activity);
    }

}

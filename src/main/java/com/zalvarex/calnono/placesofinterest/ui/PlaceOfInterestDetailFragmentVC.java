/*
 * Map fragment that draws the user's location and every stored place as overlays on a MapView
 * taken from a hosting map activity. setMapActivity must be called before onCreateView, because
 * the view is read there from the weak reference. Without it, no places overlay or controller is
 * created and showPlace does nothing. The fragment registers itself as the overlay's listener, so
 * onAction forwards place taps to the selection listener.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.zalvarex.calnono.ActionListener;
import com.zalvarex.calnono.fragments.maps.AbstractMapFragment;
import com.zalvarex.calnono.fragments.maps.FragmentedMapActivity;
import com.zalvarex.calnono.placesofinterest.Place;
import com.zalvarex.calnono.placesofinterest.ui.mapoverlay.PlaceOverlay;
import com.zalvarex.calnono.storage.AppDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PlaceOfInterestDetailFragmentVC extends AbstractMapFragment implements ActionListener {

    MyLocationOverlay locationOverlay;
    /**
     * Starts empty so get() returns null until a map activity is set. Being weak, it does not by
     * itself keep the activity reachable.
     */
    private WeakReference activityRef = new WeakReference(null);
    private MapView mapView;
    private PlaceOverlay placesOverlay;
    private MapController mapController;
    private ActionListener selectionListener;


    /**
     * Called when we are clicking the map.
     *
     * @param item the object (Place) that was clicked.
     */
    @Override
    public final void onAction(Object item) {
        Place place = (Place) item;
        // Null until setSelectionListener is called; until then, taps are dropped.
        if (selectionListener != null) {
            selectionListener.onAction(place);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);

        FragmentedMapActivity mapActivity = (FragmentedMapActivity) activityRef.get();
        mapView = mapActivity != null ? mapActivity.getMapView() : null;

        //My location overlay
        locationOverlay = new MyLocationOverlay(getActivity(), mapView);

        //Draw items
        if (mapView != null) {
            mapView.getOverlays().add(locationOverlay);
            mapView.setBuiltInZoomControls(true);
            mapController = mapView.getController();
            // A null list from the database means no places overlay, which leaves showPlace doing
            // nothing.
            ArrayList places = AppDatabase.getInstance().getPlaces();
            if (places != null) {

                placesOverlay = new PlaceOverlay(mapView);
                placesOverlay.setListener(this);
                placesOverlay.setItems(places);
                mapView.getOverlays().add(placesOverlay);
            }
        }

        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        locationOverlay.enableMyLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        locationOverlay.disableMyLocation();
    }

    public final void showPlace(Place place) {
        // All three exist only if onCreateView ran with a map activity set and the database
        // returned places.
        if (place != null && placesOverlay != null && mapController != null) {
            placesOverlay.selectPlace(place);
            // Same zoom level as the z=17 in the link that EventAddressVC shares.
            mapController.setZoom(17);
        }
    }

    @Override
    protected final Class getMapClass() {
        // Names PlacesMapActivity as the map activity to host. That activity calls back into
        // setMapActivity through its parent screen.
        return PlacesMapActivity.class;
    }

    @Override
    public final void setMapActivity(FragmentedMapActivity activity) {
        // A null argument is ignored, so an already set activity is kept.
        if (activity != null) {
            activityRef = new WeakReference(activity);
        }
    }

    public final void setSelectionListener(ActionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}

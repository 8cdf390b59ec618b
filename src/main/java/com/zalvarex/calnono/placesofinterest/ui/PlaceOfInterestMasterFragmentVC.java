/*
 * List fragment showing all stored places through PlacesAdapter, with an empty message and a retry
 * option for the base class. While it exists, it is registered with InterestManager as the places
 * listener, and onResult reloads the selection. setSelectedPlace checks the row of a given place;
 * PlaceSelectionForwarder uses it to mirror map taps into the list.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.placesofinterest.Place;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

/**
 * Master for the POI module. The list of all available places.
 */
public class PlaceOfInterestMasterFragmentVC extends AbstractMasterListFragment implements ResultListener {

    @Override
    protected final ListAdapter createAdapter() {
        //Load from AppDatabase
        // Reads the full place list from AppDatabase each time the adapter is built.
        ArrayList places = AppDatabase.getInstance().getPlaces();
        FragmentActivity context = getActivity();
        // Null when either the place list or the host activity is missing.
        return places != null && context != null ? new PlacesAdapter(context, places) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.places_list_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and cleared in onDestroy, so the manager's callback is tied to this
        // fragment's lifetime.
        InterestManager.getInstance().setPlacesListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        InterestManager.getInstance().setPlacesListener(null);
    }

    @Override
    public final void onResult(Object view) {
        reloadSelection();
    }

    @Override
    protected final String getEmptyMessage() {
        return getString(R.string.places_no_places_yet);
    }

    @Override
    protected final boolean isRetryVisible() {
        return true;
    }

    public final void setSelectedPlace(Place place) {
        try {
            ListAdapter adapter = getListView().getAdapter();
            if (adapter != null && adapter instanceof ArrayAdapter) {
                // getPosition relies on equals, which for Place compares ids, so another instance
                // with the same id still matches. A place not in the list gives -1.
                int pos = ((ArrayAdapter) adapter).getPosition(place);
                getListView().setItemChecked(pos, true);
            }
        } catch (Exception ex) {
            // Any failure, such as the list view not existing yet, is printed and otherwise
            // ignored.
            ex.printStackTrace();
        }
    }
}

/*
 * Selection listener given to the map fragment. Each place it receives is checked in the master
 * list of the owning main screen, keeping the list in step with map taps.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import com.zalvarex.calnono.ActionListener;
import com.zalvarex.calnono.placesofinterest.Place;

final class PlaceSelectionForwarder implements ActionListener {

    final PlaceOfInterestMainVC mainVC;

    PlaceSelectionForwarder(PlaceOfInterestMainVC mainVC) {

        this.mainVC = mainVC;
    }

    @Override
    public final void onAction(Object item) {
        Place place = (Place) item;
        mainVC.getMasterFragment().setSelectedPlace(place);
    }

}

/*
 * "See on map" handler. It returns the place id to the screen that started EventAddressVC as an OK
 * result, then closes the screen.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.placesofinterest.Place;

final class SelectPlaceOnClickListener implements View.OnClickListener {

    private final Place place;
    final EventAddressVC activity;

    SelectPlaceOnClickListener(EventAddressVC activity, Place place) {

        this.activity = activity;
        this.place = place;
    }

    public final void onClick(View view) {
        Intent i = new Intent();
        i.putExtra("place_id", place.getId());
        // PlaceOfInterestMainVC reads this id in onActivityResult under request code 2.
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

}

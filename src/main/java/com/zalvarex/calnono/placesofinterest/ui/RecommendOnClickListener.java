/*
 * Recommend button handler for the event address screen. It opens the share dialog for the place
 * it was built with; a null place means no dialog.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.view.View;

import com.zalvarex.calnono.placesofinterest.Place;

final class RecommendOnClickListener implements View.OnClickListener {

    private final Place place;
    final EventAddressVC activity;

    RecommendOnClickListener(EventAddressVC activity, Place place) {

        this.activity = activity;
        this.place = place;
    }

    public final void onClick(View v) {
        activity.showShareDialog(place);
    }

}

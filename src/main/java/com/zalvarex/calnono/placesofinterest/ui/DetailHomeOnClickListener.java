/*
 * Home button handler for the place detail screen. It starts the main menu with
 * FLAG_ACTIVITY_CLEAR_TOP, which brings back an existing main menu and closes the screens stacked
 * above it.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class DetailHomeOnClickListener implements View.OnClickListener {

    final PlaceOfInterestDetailActivityVC activity;

    DetailHomeOnClickListener(PlaceOfInterestDetailActivityVC activity) {

        this.activity = activity;
    }

    public final void onClick(View view) {
        // MainMenu!
        Intent intent = new Intent(view.getContext(), MainMenuVC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

}

/*
 * Home button handler for the places main screen. It starts the main menu with
 * FLAG_ACTIVITY_CLEAR_TOP, so an existing main menu is reused and the screens above it are closed.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class MainHomeOnClickListener implements View.OnClickListener {

    final PlaceOfInterestMainVC activity;

    MainHomeOnClickListener(PlaceOfInterestMainVC activity) {

        this.activity = activity;
    }

    public final void onClick(View view) {
        // MainMenu!
        Intent intent = new Intent(activity, MainMenuVC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

}

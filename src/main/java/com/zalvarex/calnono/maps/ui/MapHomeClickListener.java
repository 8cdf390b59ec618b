/*
 * Home button of the map screen. It starts the main menu with FLAG_ACTIVITY_CLEAR_TOP, which
 * finishes every activity above an existing main menu in the task, including this one.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class MapHomeClickListener implements View.OnClickListener {

    final MapVC mapScreen;

    MapHomeClickListener (MapVC mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public final void onClick (View arg0) {

        Intent mainMenu = new Intent(mapScreen, MainMenuVC.class);
        mainMenu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mapScreen.startActivity(mainMenu);

    }

}

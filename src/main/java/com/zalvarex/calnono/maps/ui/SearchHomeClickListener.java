/*
 * Home button of the stand search screen. It opens the main menu with FLAG_ACTIVITY_CLEAR_TOP,
 * which finishes the activities above an existing main menu in the task, including this search
 * screen.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class SearchHomeClickListener implements View.OnClickListener {

    final MapSearchVC searchScreen;

    SearchHomeClickListener (MapSearchVC searchScreen) {
        this.searchScreen = searchScreen;
    }

    @Override
    public final void onClick (View arg0) {

        Intent mainMenu = new Intent(searchScreen, MainMenuVC.class);
        mainMenu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        searchScreen.startActivity(mainMenu);

    }

}

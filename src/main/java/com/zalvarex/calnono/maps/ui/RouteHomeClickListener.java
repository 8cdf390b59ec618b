/*
 * Home button of the route screen. It opens the main menu with FLAG_ACTIVITY_CLEAR_TOP, which
 * finishes the activities above an existing main menu in the task, including this route screen.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class RouteHomeClickListener implements View.OnClickListener {

    final MapRouteVC routeScreen;

    RouteHomeClickListener (MapRouteVC routeScreen) {
        this.routeScreen = routeScreen;
    }

    @Override
    public final void onClick (View arg0) {

        Intent intent = new Intent(routeScreen, MainMenuVC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        routeScreen.startActivity(intent);

    }

}

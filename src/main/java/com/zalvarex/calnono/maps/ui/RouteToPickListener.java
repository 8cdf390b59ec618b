/*
 * Stores the stand picked in the destination dialog as the route screen's destination and
 * refreshes its button labels.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.DialogInterface;

import com.zalvarex.calnono.maps.Stand;

import java.util.List;

final class RouteToPickListener implements DialogInterface.OnClickListener {

    final RouteToClickListener routeToButtonListener;
    private final List stands;

    RouteToPickListener (RouteToClickListener routeToButtonListener, List stands) {
        this.routeToButtonListener = routeToButtonListener;
        this.stands = stands;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {

        // which indexes stands directly, so the list must match the order of the dialog items; an
        // index outside the list throws.
        Stand pickedStand = (Stand) stands.get(which);

        routeToButtonListener.routeScreen.destinationStand = pickedStand;

        routeToButtonListener.routeScreen.updateLabels();

    }

}

/*
 * Stores the stand picked in the origin dialog as the route screen's origin and refreshes its
 * button labels.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.DialogInterface;

import com.zalvarex.calnono.maps.Stand;

import java.util.List;

final class RouteFromPickListener implements DialogInterface.OnClickListener {

    final RouteFromClickListener routeFromListener;
    private final List stands;

    RouteFromPickListener (RouteFromClickListener routeFromListener, List stands) {
        this.routeFromListener = routeFromListener;
        this.stands = stands;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {

        // which is the clicked row index, so stands must be in the same order as the dialog items.
        Stand pickedStand = (Stand) stands.get(which);

        routeFromListener.owner.originStand = pickedStand;

        routeFromListener.owner.updateLabels();

    }

}

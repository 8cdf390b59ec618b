/*
 * Handles the route-to button. It fetches the stand list, drops the stand already chosen as
 * origin, and builds one dialog row per remaining stand label. It passes that same list to the
 * pick listener, so a tapped row index maps back to its stand.
 */
package com.zalvarex.calnono.maps.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.maps.MapRepository;
import com.zalvarex.calnono.maps.Stand;

import java.util.List;

/**
 * Opens a dialog to choose the destination stand, or shows a short notice when no stands are
 * placed.
 */
final class RouteToClickListener implements View.OnClickListener {

    final MapRouteVC routeScreen;

    RouteToClickListener (MapRouteVC routeScreen) {
        this.routeScreen = routeScreen;
    }

    @Override
    public final void onClick (View v) {

        List stands = MapRepository.getStandList();

        // A null list and an empty list both lead to the toast in the else branch.
        if (stands != null && stands.size() > 0) {

            // The origin is removed, so it can't also be picked as the destination.
            if (routeScreen.originStand != null) {
                // List.remove(Object) finds the element through the stand's equals. If nothing
                // matches, the list stays as it is.
                stands.remove(routeScreen.originStand);
            }

            // Options are built after the removal, so the dialog indexes match the list passed on.
            String[] options = new String[stands.size()];
            for (int i = 0; i < stands.size(); i++) {
                // Row i shows stands.get(i). With stands A1, A2 and B1 and origin A2, the list
                // becomes A1, B1, so row 1 is B1.
                options[i] = ((Stand) stands.get(i)).getLabel();
            }

            // The route screen is the dialog's context, so the dialog belongs to that activity's
            // window.
            new AlertDialog.Builder(routeScreen)
                    .setTitle(R.string.route_to_stand)
                    .setItems(options, new RouteToPickListener(this, stands))
                    .show();

        } else {
            Toast.makeText(routeScreen, R.string.no_companies_placed_in_map_yet, Toast.LENGTH_SHORT).show();
        }

    }

}

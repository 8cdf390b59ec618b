/*
 * Offers a dialog of stands to choose as the route start, leaving out the current destination. If
 * there are no stands, it shows a toast instead.
 */
package com.zalvarex.calnono.maps.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.maps.MapRepository;
import com.zalvarex.calnono.maps.Stand;

import java.util.List;

final class RouteFromClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        MapRepository repo = MapRepository.getInstance();
        List<Stand> stands = repo.getStandList();
        if (stands != null && stands.size() > 0) {

            if (owner.destinationStand != null) {

                // remove(Object) drops only the first element equal to the destination, so it
                // cannot be picked as its own origin.
                stands.remove(owner.destinationStand);
            }

            String[] entries = new String[stands.size()];
            for (int i = 0; i < stands.size(); i++) {

                entries[i] = stands.get(i).getLabel();
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(owner);
            alert.setTitle(R.string.route_from_stand);
            // The pick listener gets this same list, so item i in the dialog is stands.get(i).
            alert.setItems(entries, new RouteFromPickListener(this, stands));
            alert.show();
        } else {
            // Reached when the repository returns null or an empty list.
            Toast.makeText(owner, R.string.no_companies_placed_in_map_yet, Toast.LENGTH_SHORT).show();
        }
    }

    RouteFromClickListener(MapRouteVC owner) {
        this.owner = owner;
    }

    final MapRouteVC owner;
}

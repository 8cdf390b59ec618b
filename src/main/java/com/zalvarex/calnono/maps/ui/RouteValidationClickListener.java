/*
 * Checks that both route stands are chosen before showing the route on the map. A missing stand
 * makes its button shake and adds its prompt to one toast.
 */
package com.zalvarex.calnono.maps.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;

final class RouteValidationClickListener implements View.OnClickListener {

    final MapRouteVC owner;

    @Override
    public final void onClick(View v) {

        Animation shake = AnimationUtils.loadAnimation(owner, R.anim.shake);
        // Set when at least one stand is missing, and then the route is not shown.
        boolean animate = false;
        // a line break is only put between the two messages
        char separator = '\0';
        StringBuilder message = new StringBuilder();

        if (owner.originStand == null) {
            owner.findViewById(R.id.map_route_from_button).startAnimation(shake);
            animate = true;
            message.append('\0');
            message.append(owner.getString(R.string.route_select_from_stand));
            separator = '\n';
        }

        // If only the destination is missing, separator still has its starting value, so no line
        // break goes in front. If both are missing, the two prompts go on separate lines.
        if (owner.destinationStand == null) {
            owner.findViewById(R.id.map_route_to_button).startAnimation(shake);
            animate = true;
            message.append(separator);
            message.append(owner.getString(R.string.route_select_to_stand));
        }

        // Both stands are set, so control moves to the map view.
        if (!animate) {
            owner.showRouteInMap();
        } else {
            int length = message.length();
            // The toast appears only when the built message is longer than two characters.
            if (length > 2) {
                Toast.makeText(owner, message.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    RouteValidationClickListener(MapRouteVC owner) {
        this.owner = owner;
    }
}

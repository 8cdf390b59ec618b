/*
 * Opens the route screen for a result.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.Intent;
import android.view.View;

final class MapRouteClickListener implements View.OnClickListener {

    final GuideMapVC owner;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner, MapRouteVC.class);
        // routeRequestCode lets GuideMapVC tell this result apart from the stand search result,
        // which uses standRequestCode.
        owner.startActivityForResult(intent, owner.routeRequestCode);
    }

    MapRouteClickListener(GuideMapVC owner) {
        this.owner = owner;
    }
}

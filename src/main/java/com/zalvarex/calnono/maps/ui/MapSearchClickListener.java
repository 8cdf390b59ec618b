/*
 * Opens the stand search screen for a result.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.Intent;
import android.view.View;

final class MapSearchClickListener implements View.OnClickListener {

    final GuideMapVC owner;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner, MapSearchVC.class);
        // standRequestCode marks the result as a picked stand, separate from route results sent
        // with routeRequestCode.
        owner.startActivityForResult(intent, owner.standRequestCode);
    }

    MapSearchClickListener(GuideMapVC owner) {
        this.owner = owner;
    }
}

/*
 * Switches the map screen to show the map, hiding the loading view and the empty message. Meant to
 * run on the UI thread.
 */
package com.zalvarex.calnono.maps.ui;

import android.view.View;

final class ShowMapRunnable implements Runnable {

    final MapVC mapScreen;

    ShowMapRunnable (MapVC mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public final void run () {

        mapScreen.loadingLayout.setVisibility(View.GONE);
        mapScreen.mapImageView.setVisibility(View.VISIBLE);
        mapScreen.emptyMessageContainer.setVisibility(View.GONE);

    }

}

/*
 * Switches the map screen to its loading state: the loading view is shown and the map and empty
 * message are hidden. Meant to run on the UI thread.
 */
package com.zalvarex.calnono.maps.ui;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {

    final MapVC mapScreen;

    ShowLoadingRunnable (MapVC mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public final void run () {

        mapScreen.loadingLayout.setVisibility(View.VISIBLE);
        mapScreen.mapImageView.setVisibility(View.GONE);
        mapScreen.emptyMessageContainer.setVisibility(View.GONE);

    }

}

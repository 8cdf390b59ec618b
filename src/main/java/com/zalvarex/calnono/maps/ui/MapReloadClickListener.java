/*
 * Retry button of the map's empty state. It switches to the loading view, then starts
 * MapReloadThread, which fetches app info and reloads the map.
 */
package com.zalvarex.calnono.maps.ui;

import android.view.View;

final class MapReloadClickListener implements View.OnClickListener {

    final MapVC mapScreen;

    MapReloadClickListener (MapVC mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public final void onClick (View v) {
        mapScreen.showLoading();
        new MapReloadThread(this).start();
    }

}

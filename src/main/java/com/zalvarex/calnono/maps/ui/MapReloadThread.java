package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.api.ServerSync;

/**
 * Runs the server fetch off the UI thread while the screen shows loading, then reloads the map.
 */
final class MapReloadThread extends Thread {

    final MapReloadClickListener reloadListener;

    MapReloadThread (MapReloadClickListener reloadListener) {
        super();
        this.reloadListener = reloadListener;
    }

    @Override
    public final void run () {
        ServerSync.fetchAppInfo();
        reloadListener.mapScreen.loadMap();
    }

}

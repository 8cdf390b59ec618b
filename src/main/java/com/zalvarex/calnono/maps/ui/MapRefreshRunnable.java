/*
 * Posted from MapVC.onResult so that a repository result reloads the map on the UI thread.
 */
package com.zalvarex.calnono.maps.ui;

final class MapRefreshRunnable implements Runnable {

    final MapVC mapScreen;

    MapRefreshRunnable (MapVC mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public final void run () {

        mapScreen.loadMap();

    }

}

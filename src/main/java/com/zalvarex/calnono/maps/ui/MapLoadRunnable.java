/*
 * Posted by MapVC.loadMap; each run creates and executes a new MapImageTask.
 */
package com.zalvarex.calnono.maps.ui;

final class MapLoadRunnable implements Runnable {

    final MapVC mapScreen;

    MapLoadRunnable (MapVC mapScreen) {
        this.mapScreen = mapScreen;
    }

    @Override
    public final void run () {

        new MapImageTask(mapScreen).execute();

    }

}

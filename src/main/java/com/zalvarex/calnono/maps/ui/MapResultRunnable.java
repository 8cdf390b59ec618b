package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.maps.MapImage;
import com.zalvarex.calnono.maps.MapRepository;

/**
 * Picks the empty state when no map could be loaded, or its image could not be fetched. A loaded
 * map needs no action here.
 */
final class MapResultRunnable implements Runnable {

    final MapFetchThread fetchThread;
    private final MapImage fetchedMap;

    MapResultRunnable (MapFetchThread fetchThread, MapImage fetchedMap) {
        this.fetchThread = fetchThread;
        this.fetchedMap = fetchedMap;
    }

    @Override
    public final void run () {

        if (this.fetchedMap == null) {
            // With no maps known, the cause is a missing connection and retry is offered.
            // Otherwise the server simply has no map yet.
            if (MapRepository.getMapVersion() <= 0) {
                fetchThread.mapScreen.showConnectionError();
            } else {
                fetchThread.mapScreen.showNoMapMessage();
            }
        } else if (!this.fetchedMap.isValid()) {
            fetchThread.mapScreen.showConnectionError();
        }

    }

}

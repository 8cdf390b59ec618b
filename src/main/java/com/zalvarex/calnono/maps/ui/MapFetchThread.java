/*
 * Loads the map from the repository off the UI thread. It then posts the result to
 * MapResultRunnable on the UI thread, which picks an empty state if needed.
 */
package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.maps.MapImage;
import com.zalvarex.calnono.maps.MapRepository;

final class MapFetchThread extends Thread {

    final MapVC mapScreen;

    MapFetchThread (MapVC mapScreen) {
        super();
        this.mapScreen = mapScreen;
    }

    @Override
    public final void run () {

        MapImage map = MapRepository.getInstance().loadMap();

        mapScreen.runOnUiThread(new MapResultRunnable(this, map));

    }

}

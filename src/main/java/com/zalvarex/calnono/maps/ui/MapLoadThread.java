/*
 * Fetches the map from the repository singleton on a worker thread, then passes the result, which
 * may be null, to MapLoadedRunnable on the UI thread.
 */
package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.maps.MapImage;
import com.zalvarex.calnono.maps.MapRepository;

final class MapLoadThread extends Thread {

    final GuideMapVC owner;

    @Override
    public final void run() {

        MapImage data = MapRepository.getInstance().loadMap();
        owner.runOnUiThread(new MapLoadedRunnable(this, data));
    }

    MapLoadThread(GuideMapVC owner) {
        super();
        this.owner = owner;
    }
}

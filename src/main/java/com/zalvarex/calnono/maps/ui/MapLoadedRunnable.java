package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.maps.MapImage;
import com.zalvarex.calnono.maps.MapRepository;

final class MapLoadedRunnable implements Runnable {

    final MapLoadThread owner;
    private final MapImage mapData;

    @Override
    public final void run() {

        // Only a null result is handled: the connection error if the repository has no maps,
        // otherwise the no-map message. A non-null result leaves the screen as it is.
        if (mapData == null) {
            MapRepository repo = MapRepository.getInstance();
            if (repo.getMapCount() <= 0) {
                owner.owner.showConnectionError();
            } else {
                owner.owner.showNoMapMessage();
            }
        }
    }

    MapLoadedRunnable(MapLoadThread owner, MapImage mapData) {

        this.owner = owner;
        this.mapData = mapData;
    }
}

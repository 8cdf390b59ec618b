package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.maps.MapImage;
import com.zalvarex.calnono.maps.MapRepository;

final class MapLoadedRunnable implements Runnable {

    final MapLoadThread owner;
    private final MapImage mapData;

    @Override
    public final void run() {

        // A null result gives the connection error if the repository has no maps, otherwise the
        // no-map message. A map whose image could not be fetched gives the connection error.
        if (mapData == null) {
            MapRepository repo = MapRepository.getInstance();
            if (repo.getMapVersion() <= 0) {
                owner.owner.showConnectionError();
            } else {
                owner.owner.showNoMapMessage();
            }
        } else if (!mapData.isValid()) {
            owner.owner.showConnectionError();
        }
    }

    MapLoadedRunnable(MapLoadThread owner, MapImage mapData) {

        this.owner = owner;
        this.mapData = mapData;
    }
}

package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.maps.Stand;

/**
 * Runs GuideMapVC.selectStand for one stand on its own thread.
 */
final class StandSelectThread extends Thread {

    final GuideMapVC owner;
    private final Stand stand;

    @Override
    public final void run() {
        GuideMapVC.selectStand(owner, stand);
    }

    StandSelectThread(GuideMapVC owner, Stand stand) {
        super();
        this.owner = owner;
        this.stand = stand;
    }
}

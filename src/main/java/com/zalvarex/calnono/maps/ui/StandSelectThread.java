package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.maps.Stand;

/**
 * Runs GuideMapVC.highlightStand for one stand on its own thread.
 */
final class StandSelectThread extends Thread {

    final GuideMapVC owner;
    private final Stand stand;

    @Override
    public final void run() {
        owner.highlightStand(stand);
    }

    StandSelectThread(GuideMapVC owner, Stand stand) {
        super();
        this.owner = owner;
        this.stand = stand;
    }
}

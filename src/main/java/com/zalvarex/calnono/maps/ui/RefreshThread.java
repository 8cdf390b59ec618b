package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.api.ServerSync;

/**
 * Fetches app info from the server off the UI thread, then refreshes the guide map.
 */
final class RefreshThread extends Thread {

    final GuideMapReloadListener owner;

    @Override
    public final void run() {
        ServerSync.fetchAppInfo();
        GuideMapVC.refreshView(owner.guideMap);
    }

    RefreshThread(GuideMapReloadListener owner) {
        super();
        this.owner = owner;
    }
}

/*
 * Syncs app info with the server on a worker thread, then refreshes the guide map.
 */
package com.zalvarex.calnono.maps.ui;

import com.zalvarex.calnono.api.ServerSync;

final class RefreshThread extends Thread {

    final GuideMapReloadListener owner;

    @Override
    public final void run() {
        ServerSync.fetchAppInfo();
        // Runs on this same thread, only after fetchAppInfo has returned.
        owner.guideMap.refreshView();
    }

    RefreshThread(GuideMapReloadListener owner) {
        super();
        this.owner = owner;
    }
}

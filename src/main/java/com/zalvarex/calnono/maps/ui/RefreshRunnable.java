/*
 * Calls refreshView on the guide map when run, so a refresh can be posted to another thread.
 */
package com.zalvarex.calnono.maps.ui;

final class RefreshRunnable implements Runnable {

    final GuideMapVC owner;

    @Override
    public final void run() {
        owner.refreshView();
    }

    RefreshRunnable(GuideMapVC owner) {
        this.owner = owner;
    }
}

/*
 * Builds and starts a new GuideMapLoadTask on each run, because an AsyncTask instance can be
 * executed only once.
 */
package com.zalvarex.calnono.maps.ui;

final class LoadMapTaskRunnable implements Runnable {

    final GuideMapVC owner;

    @Override
    public final void run() {
        new GuideMapLoadTask(owner).execute();
    }

    LoadMapTaskRunnable(GuideMapVC owner) {
        this.owner = owner;
    }
}

/*
 * Background thread that fetches app info through ServerSync; unlike EventListLoadThread, it does
 * not change the thread priority.
 */
package com.zalvarex.calnono.ui;

import com.zalvarex.calnono.api.ServerSync;

final class SplashPreloadThread extends Thread {

    final SplashVC splash;

    SplashPreloadThread(SplashVC splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        ServerSync.fetchAppInfo();
    }
}

/*
 * Thread whose run method is empty, so starting it does no work.
 */
package com.zalvarex.calnono.ui;

final class SplashEmptyThread extends Thread {

    final SplashVC splash;

    SplashEmptyThread(SplashVC splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
    }
}

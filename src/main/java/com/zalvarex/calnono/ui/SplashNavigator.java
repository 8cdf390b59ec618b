/*
 * Leaves the splash screen. It starts the activity chosen by SplashVC.getNextActivity, puts
 * LoginVC on top of it when access is not allowed, and then finishes the splash.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;

import com.zalvarex.calnono.LoginManager;

final class SplashNavigator implements Runnable {

    final SplashVC splash;

    SplashNavigator(SplashVC splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        // The next activity is started first so that LoginVC, when shown, sits above it and
        // finishing login returns to it.
        splash.startActivity(new Intent(splash, SplashVC.getNextActivity()));
        if (!LoginManager.isAccessAllowed()) {
            splash.startActivity(new Intent(splash, LoginVC.class));
        }
        splash.finish();
    }
}

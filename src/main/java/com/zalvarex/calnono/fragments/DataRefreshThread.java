/*
 * Thread that runs ServerSync.fetchAppInfo off the UI thread when the empty view's retry button is
 * pressed.
 */
package com.zalvarex.calnono.fragments;

import com.zalvarex.calnono.api.ServerSync;

final class DataRefreshThread extends Thread {
    final AbstractMasterListFragment fragment;

    DataRefreshThread(AbstractMasterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ServerSync.fetchAppInfo();
    }
}

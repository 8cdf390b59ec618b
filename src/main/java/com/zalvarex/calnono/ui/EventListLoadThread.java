/*
 * Background thread that fetches app info through ServerSync and reports nothing back to the event
 * list.
 */
package com.zalvarex.calnono.ui;

import com.zalvarex.calnono.api.ServerSync;

final class EventListLoadThread extends Thread {

    final EventListClickListener listener;

    EventListLoadThread(EventListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Lowering the priority keeps the network fetch from competing with the UI thread for CPU.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        ServerSync.fetchAppInfo();
    }
}

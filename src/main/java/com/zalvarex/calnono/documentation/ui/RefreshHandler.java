/*
 * Runs on its Looper's thread and rebinds the adapter's rows when a message with what 1000 arrives
 * from the download listener or thread; other messages only reach the base handler.
 */
package com.zalvarex.calnono.documentation.ui;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final DocumentListAdapter adapter;

    RefreshHandler(final DocumentListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void handleMessage(final Message msg) {
        if (msg != null) {
            if (msg.what == 1000) {
                adapter.notifyDataSetChanged();
            }
        }
        super.handleMessage(msg);
    }
}

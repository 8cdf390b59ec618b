/*
 * Turns download callbacks into list refreshes on the adapter's RefreshHandler. Error, progress
 * and completion are handled alike, because the adapter rereads each document's state when it
 * rebinds rather than using event data.
 */
package com.zalvarex.calnono.documentation.ui;

import com.zalvarex.common.download.DownloadListener;

// Every download event schedules a single list refresh, at most one pending per 500 ms
final class DocumentProgressListener implements DownloadListener {
    final DocumentListAdapter adapter;

    DocumentProgressListener(final DocumentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onError() {
        // The null check covers calls made before the adapter's constructor has assigned
        // refreshHandler, which it sets after this listener.
        if (this.adapter.refreshHandler != null) {
            // Skipping when message 1000 is already queued merges a burst of events; for example,
            // 40 progress events within 500 ms cause one notifyDataSetChanged.
            if (!this.adapter.refreshHandler.hasMessages(1000)) {
                this.adapter.refreshHandler.sendEmptyMessageDelayed(1000, 500L);
            }
        }
    }

    @Override
    public final void onProgress() {
        if (this.adapter.refreshHandler != null) {
            if (!this.adapter.refreshHandler.hasMessages(1000)) {
                this.adapter.refreshHandler.sendEmptyMessageDelayed(1000, 500L);
            }
        }
    }

    @Override
    public final void onComplete() {
        if (this.adapter.refreshHandler != null) {
            if (!this.adapter.refreshHandler.hasMessages(1000)) {
                this.adapter.refreshHandler.sendEmptyMessageDelayed(1000, 500L);
            }
        }
    }
}

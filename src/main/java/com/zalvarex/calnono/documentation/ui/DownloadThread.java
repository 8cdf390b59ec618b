package com.zalvarex.calnono.documentation.ui;

import com.zalvarex.common.download.FileDownloader;
import com.zalvarex.calnono.documentation.Document;

final class DownloadThread extends Thread {
    private final Document document;
    final DownloadClickListener listener;

    DownloadThread(final DownloadClickListener listener, final Document document) {
        this.listener = listener;
        this.document = document;
    }

    /**
     * A null loader from open() means nothing is downloaded; progress goes to the adapter's shared
     * listener. A download may end before the listener is attached, so the list is refreshed once
     * anyway.
     */
    public final void run() {
        final FileDownloader loader = document.open();
        if (loader != null) {
            loader.download(this.listener.adapter.downloadListener);
        }
        this.listener.adapter.refreshHandler.sendEmptyMessageDelayed(1000, 500L);
    }
}

/*
 * Starts a download from a row's Download button when the device is online; otherwise it shows a
 * short no-internet toast.
 */
package com.zalvarex.calnono.documentation.ui;

import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.network.ConnectivityChecker;
import com.zalvarex.calnono.documentation.Document;

final class DownloadClickListener implements View.OnClickListener {
    final DocumentListAdapter adapter;
    private final DocumentViewHolder holder;
    private final Document document;

    DownloadClickListener(final DocumentListAdapter adapter, final DocumentViewHolder holder, final Document document) {
        this.adapter = adapter;
        this.holder = holder;
        this.document = document;
    }

    public final void onClick(final View view) {
        if (ConnectivityChecker.isConnected(adapter.getContext())) {
            // The row switches to its downloading look at once, before any progress is reported;
            // later refreshes redraw it from the loader's state.
            this.holder.downloadButton.setText(R.string.downloading);
            this.holder.progressBar.setVisibility(View.VISIBLE);
            this.holder.progressBar.setProgress(0);
            // The download runs on its own thread, so the click returns immediately.
            new DownloadThread(this, document).start();
        } else {
            Toast.makeText(this.adapter.getContext(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        }
    }
}

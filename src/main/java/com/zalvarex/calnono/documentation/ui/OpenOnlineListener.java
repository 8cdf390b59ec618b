/*
 * Shows a document in DocumentOnlineVC through an online document viewer page.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.documentation.Document;

final class OpenOnlineListener implements View.OnClickListener {
    final DocumentListAdapter adapter;
    private final Document document;

    OpenOnlineListener(final DocumentListAdapter adapter, final Document document) {
        this.adapter = adapter;
        this.document = document;
    }

    public final void onClick(final View view) {
        // The click does nothing when the document or its URL is null.
        if (this.document != null) {
            if (this.document.getUrl() != null) {
                final Intent intent = new Intent(this.adapter.getContext(), DocumentOnlineVC.class);
                // The extra holds the viewer address with the document URL appended as it stands
                // after url=.
                intent.putExtra("url", "http://docs.google.com/viewer?url=" + this.document.getUrl());
                this.adapter.getContext().startActivity(intent);
            }
        }
    }
}

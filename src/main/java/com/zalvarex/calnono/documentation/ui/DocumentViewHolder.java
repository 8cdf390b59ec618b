/*
 * Caches a document row's views plus the id of the document last bound to that row.
 */
package com.zalvarex.calnono.documentation.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DocumentViewHolder {
    public View onlineButton;
    public TextView downloadButton;
    public long documentId;
    public ProgressBar progressBar;
    public TextView titleView;
}

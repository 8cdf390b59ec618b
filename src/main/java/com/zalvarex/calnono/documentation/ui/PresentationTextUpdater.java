/*
 * Shows the presentation text in the detail_info view on the UI thread.
 */
package com.zalvarex.calnono.documentation.ui;

import android.view.View;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;

final class PresentationTextUpdater implements Runnable {
    final PresentationTextLoader loader;
    private final String text;

    PresentationTextUpdater(final PresentationTextLoader loader, final String text) {
        this.loader = loader;
        this.text = text;
    }

    public final void run() {
        // A null text, which the loader passes when the preference has no value, hides the view
        // instead of leaving it empty.
        if (this.text != null) {
            ((TextView) this.loader.activity.findViewById(R.id.detail_info)).setText(this.text);
        } else {
            ((TextView) this.loader.activity.findViewById(R.id.detail_info)).setVisibility(View.GONE);
        }
    }
}

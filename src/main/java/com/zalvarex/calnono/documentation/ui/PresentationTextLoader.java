/*
 * Reads the presentation_text preference on a worker thread and passes it, possibly null, to
 * PresentationTextUpdater on the UI thread.
 */
package com.zalvarex.calnono.documentation.ui;

import com.zalvarex.calnono.storage.AppPreferences;

final class PresentationTextLoader extends Thread {
    final PresentationVC activity;

    PresentationTextLoader(final PresentationVC activity) {
        this.activity = activity;
    }

    public final void run() {
        String text = AppPreferences.getInstance().getString("presentation_text", null);
        this.activity.runOnUiThread(new PresentationTextUpdater(this, text));
    }
}

/*
 * Reads the organizer_text preference on a worker thread and passes it, possibly null, to
 * OrganizerTextUpdater on the UI thread.
 */
package com.zalvarex.calnono.documentation.ui;

import com.zalvarex.calnono.storage.AppPreferences;

final class OrganizerTextLoader extends Thread {
    final EventOrganizerVC activity;

    OrganizerTextLoader(final EventOrganizerVC activity) {
        this.activity = activity;
    }

    public final void run() {
        String text = AppPreferences.getInstance().getString("organizer_text", null);
        this.activity.runOnUiThread(new OrganizerTextUpdater(this, text));
    }
}

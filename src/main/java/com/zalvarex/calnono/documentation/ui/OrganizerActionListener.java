/*
 * Asks EventOrganizerVC to show its share dialog when the bound view is clicked.
 */
package com.zalvarex.calnono.documentation.ui;

import android.view.View;

final class OrganizerActionListener implements View.OnClickListener {
    final EventOrganizerVC activity;

    OrganizerActionListener(final EventOrganizerVC activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        this.activity.showShareDialog();
    }
}

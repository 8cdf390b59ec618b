/*
 * Returns to MainMenuVC; CLEAR_TOP closes the activities above an existing main menu in the task
 * instead of stacking a new one.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class OrganizerMainMenuListener implements View.OnClickListener {
    final EventOrganizerVC activity;

    OrganizerMainMenuListener(final EventOrganizerVC activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        final Intent intent = new Intent(this.activity, MainMenuVC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}

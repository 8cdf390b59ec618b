package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the companies screen.
 */
final class OpenCompaniesListener implements View.OnClickListener {

    //@formatter:off
    final ParticipantsPlusVC activity;
    //@formatter:on

    /**
     * Opens the companies screen.
     * @param activity Activity in which the click listener is created.
     */
    OpenCompaniesListener(ParticipantsPlusVC activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View targetView) {
        // Companies row
        Intent intent = new Intent(this.activity, CompanyMainVC.class);
        // Started without extras or flags, above this screen.
        activity.startActivity(intent);
    }
}

package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

/**
 * Opens the main menu, clearing the activities on top of it.
 */
final class CompanyMainMenuClickListener implements View.OnClickListener {

    //@formatter:off
    final CompanyMainVC activity;
    //@formatter:on

    /**
     * Opens the main menu, clearing the activities on top of it.
     * @param activity Activity to execute the method on.
     */
    CompanyMainMenuClickListener(CompanyMainVC activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View targetView) {
        Intent intent = new Intent(targetView.getContext(), MainMenuVC.class);
        // If a main menu already exists in the task, the activities above it are finished instead
        // of a new menu being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

/**
 * Opens the main menu, clearing the activities on top of it.
 */
final class AttendantMainMenuListener implements View.OnClickListener {

    //@formatter:off
    final AttendantMainVC activity;
    //@formatter:on

    /**
     * Opens the main menu, clearing the activities on top of it.
     * @param activity Activity to execute the method on.
     */
    AttendantMainMenuListener(AttendantMainVC activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View targetView) {
        Intent intent = new Intent(targetView.getContext(), MainMenuVC.class);
        // If a main menu is already in the task, every activity above it is finished, so the stack
        // does not keep growing.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

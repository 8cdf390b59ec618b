/*
 * Goes back to the main menu from the guide map.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class MainMenuClickListener implements android.view.View.OnClickListener {

    final GuideMapVC owner;

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(owner, MainMenuVC.class);
        // If MainMenuVC is already in the task, the activities above it are finished and it is
        // brought back, instead of a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
    }

    MainMenuClickListener(GuideMapVC owner) {
        this.owner = owner;
    }
}

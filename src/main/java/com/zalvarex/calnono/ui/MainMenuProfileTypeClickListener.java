package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.Module;

/**
 * Opens the screen mapped from the module's id.
 */
final class MainMenuProfileTypeClickListener implements View.OnClickListener {

    final MainMenuVC mainMenu;
    private final Module profileType;

    MainMenuProfileTypeClickListener(MainMenuVC mainMenu, Module profileType) {
        this.mainMenu = mainMenu;
        // Must be non-null; its id is read on every click.
        this.profileType = profileType;
    }

    @Override
    public final void onClick(View v) {
        mainMenu.startActivity(new Intent(mainMenu, MainMenuVC.activityClassFor(profileType.getId())));
    }
}

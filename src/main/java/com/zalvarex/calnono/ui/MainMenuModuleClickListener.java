/*
 * Click handler bound to one module. On each click it asks MainMenuVC.activityClassFor for the
 * screen class mapped to the module's id, then starts that class with an explicit intent from the
 * menu.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.Module;

/**
 * Opens the screen mapped from the module's id.
 */
final class MainMenuModuleClickListener implements View.OnClickListener {

    final MainMenuVC mainMenu;
    private final Module module;

    MainMenuModuleClickListener(MainMenuVC mainMenu, Module module) {
        this.mainMenu = mainMenu;
        // Must be non-null; its id is read on every click.
        this.module = module;
    }

    @Override
    public final void onClick(View v) {
        // The target class is looked up on every click, not cached, so the mapping is read at
        // click time.
        mainMenu.startActivity(new Intent(mainMenu, MainMenuVC.activityClassFor(module.getId())));
    }
}

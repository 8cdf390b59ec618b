/*
 * Opens LoginVC from the main menu, which stays below it, so finishing LoginVC after a login or a
 * cancel returns to the menu.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

final class MainMenuLoginClickListener implements View.OnClickListener {

    final MainMenuVC mainMenu;

    MainMenuLoginClickListener(MainMenuVC mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public final void onClick(View v) {
        mainMenu.startActivity(new Intent(mainMenu, LoginVC.class));

    }
}

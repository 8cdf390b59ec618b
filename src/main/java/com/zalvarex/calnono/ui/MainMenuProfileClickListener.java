/*
 * Opens ProfileVC above the main menu, passing no extras in the intent.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

final class MainMenuProfileClickListener implements View.OnClickListener {

    final MainMenuVC mainMenu;

    MainMenuProfileClickListener(MainMenuVC mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public final void onClick(View v) {
        mainMenu.startActivity(new Intent(mainMenu, ProfileVC.class));
    }
}

/*
 * Click listener whose onClick does nothing; setting it on a view still makes that view clickable.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

final class MainMenuNoOpClickListener implements View.OnClickListener {

    final MainMenuVC mainMenu;

    MainMenuNoOpClickListener(MainMenuVC mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public final void onClick(View v) {
    }
}

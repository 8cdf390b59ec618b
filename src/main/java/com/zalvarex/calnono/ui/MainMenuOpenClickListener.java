/*
 * Opens whichever activity class MainMenuVC.activityClassFor returns for Module.MY_APP. The target
 * depends only on that constant, never on the view that was clicked.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.Module;

final class MainMenuOpenClickListener implements View.OnClickListener {

    final MainMenuVC mainMenu;

    MainMenuOpenClickListener(MainMenuVC mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public final void onClick(View v) {
        // The type id goes unchanged to activityClassFor.
        mainMenu.startActivity(new Intent(mainMenu, MainMenuVC.activityClassFor(Module.MY_APP)));
    }
}

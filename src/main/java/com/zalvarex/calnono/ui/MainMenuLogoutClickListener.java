/*
 * Asks the user to confirm logout in a yes/no dialog. Only Yes runs MainMenuLogoutConfirmListener,
 * which does the logout. No has a null listener, so it only dismisses the dialog.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;
import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class MainMenuLogoutClickListener implements View.OnClickListener {

    final MainMenuVC mainMenu;

    MainMenuLogoutClickListener(MainMenuVC mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(mainMenu)
                .setMessage(R.string.logout_confirmation_message)
                .setTitle(R.string.logout_confirmation_title)
                .setPositiveButton(R.string.yes, new MainMenuLogoutConfirmListener(this))
                .setNegativeButton(R.string.no, null).show();
    }
}

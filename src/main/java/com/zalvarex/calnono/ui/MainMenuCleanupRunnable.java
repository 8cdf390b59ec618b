/*
 * Clears the main menu's exit-pending flag and exit toast through MainMenuVC's static helpers,
 * then removes exitResetTask from the handler queue so it cannot fire later.
 */
package com.zalvarex.calnono.ui;

/**
 * Drops any pending exit state.
 */
final class MainMenuCleanupRunnable implements Runnable {

    final MainMenuVC mainMenu;

    MainMenuCleanupRunnable(MainMenuVC mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public final void run() {
        MainMenuVC.clearExitPending(mainMenu);
        // The toast is cancelled before its field is cleared, because afterwards no reference
        // would remain to hide it.
        if (mainMenu.exitToast != null) {
            mainMenu.exitToast.cancel();
            MainMenuVC.clearExitToast(mainMenu);
        }
        mainMenu.handler.removeCallbacks(mainMenu.exitResetTask);
    }
}

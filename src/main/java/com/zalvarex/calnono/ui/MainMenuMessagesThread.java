/*
 * Background thread that syncs messages, asks AppDatabase whether any are unread and posts the
 * answer to the UI thread as a MainMenuMessageIconUpdater.
 */
package com.zalvarex.calnono.ui;

import com.zalvarex.calnono.messages.MessageManager;
import com.zalvarex.calnono.storage.AppDatabase;

final class MainMenuMessagesThread extends Thread {

    final MainMenuVC mainMenu;

    MainMenuMessagesThread(MainMenuVC mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public final void run() {
        // When the menu has no messages button, the thread neither syncs nor updates anything.
        if (mainMenu.messagesButton != null) {
            MessageManager.syncMessages();
            // The unread check runs after the sync, so messages fetched by the sync are counted.
            final boolean hasNewMessage = AppDatabase.getInstance().hasUnreadMessages();
            mainMenu.runOnUiThread(new MainMenuMessageIconUpdater(this, hasNewMessage));
        }
    }
}

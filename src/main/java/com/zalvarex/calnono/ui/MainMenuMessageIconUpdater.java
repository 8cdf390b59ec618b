/*
 * Runs on the UI thread and sets the icon of the main menu's messages row to the new or read
 * drawable. The flag comes from MainMenuMessagesThread, which computes it in the background and
 * posts this Runnable with runOnUiThread, because views may only be changed on the UI thread.
 */
package com.zalvarex.calnono.ui;

import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;

final class MainMenuMessageIconUpdater implements Runnable {

    final MainMenuMessagesThread messagesThread;
    private final boolean hasNewMessages;

    MainMenuMessageIconUpdater(MainMenuMessagesThread messagesThread, boolean hasNewMessages) {
        this.messagesThread = messagesThread;
        this.hasNewMessages = hasNewMessages;
    }

    @Override
    public final void run() {
        // The ImageView is looked up by row_icon inside messagesButton each time this runs, not
        // cached.
        if (hasNewMessages) {
            ((ImageView) messagesThread.mainMenu.messagesButton
                    .findViewById(R.id.row_icon)).setImageResource(R.drawable.icon_messages_new);
        } else {
            ((ImageView) messagesThread.mainMenu.messagesButton
                    .findViewById(R.id.row_icon)).setImageResource(R.drawable.icon_messages_read);
        }
    }
}

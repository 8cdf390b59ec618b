/*
 * Home-button click handler that opens MainMenuVC with CLEAR_TOP, so a main menu already in the
 * back stack is brought forward and the screens above it are closed.
 */
package com.zalvarex.calnono.messages.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class HomeButtonListener implements View.OnClickListener {
	final MessagesMainVC owner;

	HomeButtonListener(MessagesMainVC messagesActivity) {
		this.owner = messagesActivity;
	}

	public final void onClick(View view) {

		Intent intent = new Intent(owner, MainMenuVC.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);

	}
}

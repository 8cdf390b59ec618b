/*
 * Activity that shows a single message, identified by the message_id extra, in its details
 * fragment; MessagesMainVC starts it through onItemSelected.
 */
package com.zalvarex.calnono.messages.ui;

import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailActivity;
import com.zalvarex.calnono.messages.Message;
import com.zalvarex.calnono.messages.MessageCache;
import com.zalvarex.calnono.messages.MessageManager;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.utils.CalnonoLogger;

public class MessagesDetailActivityVC extends AbstractDetailActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Make sure the message manager singleton exists
		MessageManager.getInstance();

		// Retrieve the message from extra
		final long id = getIntent().getLongExtra("message_id", -1);
		// A message still held in MessageCache is used first, otherwise it is read from
		// AppDatabase. A missing extra gives -1, and if neither source has the id, nothing is
		// shown.
		Message message = MessageCache.find(id);
		if (message == null) {
			message = AppDatabase.getInstance().getMessage(id);
		}

		if (message != null) {
			// Makes MessageManager the message's listener, so a result the message reports reaches
			// MessageManager.onResult, which saves it.
			message.setListener(MessageManager.getInstance());
			CalnonoLogger.logError("Showing details");
			// Show message details
			final MessagesDetailFragmentVC fragment = (MessagesDetailFragmentVC) getSupportFragmentManager()
					.findFragmentById(R.id.details);
			fragment.showMessage(message);
		}

	}

	@Override
	public final int getLayoutId() {
		return R.layout.message_detail_activity;
	}

}

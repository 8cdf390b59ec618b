/*
 * Master list fragment that loads all stored messages into a MessageAdapter and refreshes when
 * MessageManager reports a save. It becomes the manager's only listener in onCreate and clears
 * that slot in onDestroy, so save notifications reach it only while it exists. Each loaded message
 * gets the manager as its listener, so changes a message reports are written back to the database.
 */
package com.zalvarex.calnono.messages.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.messages.Message;
import com.zalvarex.calnono.messages.MessageManager;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public class MessagesMasterFragmentVC extends AbstractMasterListFragment implements ResultListener {

	@Override
	protected final ListAdapter createAdapter() {
		// Each message gets the manager as its listener, so updates it reports, such as being
		// marked read, are saved.
		final MessageManager messageManager = MessageManager.getInstance();

		// Get the messages from storage
		final ArrayList<Message> messages = AppDatabase.getInstance().getMessages();

		// Set the message manager as a listener for those messages
		if (messages != null) {
			final Iterator<Message> it = messages.iterator();
			while (it.hasNext()) {
				final Message message = it.next();
				message.setListener(messageManager);
			}
		}
		// If storage returns null, no adapter is created at all; an empty list still gives an
		// adapter with no rows.
		return messages != null ? new MessageAdapter(getActivity(), messages) : null;
	}

	@Override
	protected final String getEmptyMessage() {
		return getString(R.string.messages_no_messages_yet);
	}

	@Override
	protected final boolean isRetryVisible() {
		return true;
	}


	@Override
	public final void onResult(Object obj) {
		// Called by MessageManager after each save, with the manager as the argument; the argument
		// is ignored.
		reloadSelection();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_fragment, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Listen for message updates
		final MessageManager messageManager = MessageManager.getInstance();
		messageManager.setListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		final MessageManager messageManager = MessageManager.getInstance();
		// Clears whichever listener is set, even if another fragment has replaced this one since
		// onCreate, and drops the manager's reference to this fragment.
		messageManager.setListener(null);
	}

}

/*
 * Singleton that writes messages to AppDatabase and notifies one registered listener after each
 * write. save and saveMessage pass the manager itself to that listener, while onResult saves a
 * single message without notifying anyone.
 */
package com.zalvarex.calnono.messages;

import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.api.CountedCollection;
import com.zalvarex.calnono.api.ServerSync;
import com.zalvarex.calnono.storage.AppDatabase;

public final class MessageManager implements ResultListener {
	private static MessageManager messageManager = null;
	private ResultListener listener;

	/**
	 * Receives a Message as its result (the UI makes this manager each message's listener) and
	 * saves it; any exception is printed rather than passed on.
	 */
	public final void onResult(Object result) {
		Message message = (Message) result;
		try {
			AppDatabase.getInstance().saveMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Messages come with the other sections of the sync; saving them reaches save() below. Blocks
	 * on the network, so it runs off the UI thread.
	 */
	public static void syncMessages() {
		ServerSync.fetchAppInfo();
	}

	public static synchronized MessageManager getInstance() {
		if (messageManager == null) {
			messageManager = new MessageManager();
		}
		return messageManager;
	}

	public final void save(CountedCollection messages) {
		if (messages == null) {
			return;
		}
		AppDatabase.getInstance().saveMessages(messages);

		if (listener != null) {
			listener.onResult(this);
		}
	}

	/**
	 * Only one listener is held: each call replaces the previous one, and null turns notification
	 * off.
	 */
	public final void setListener(ResultListener resultListener) {
		this.listener = resultListener;
	}

	public final void saveMessage(Message message) {
		if (message == null) {
			return;
		}
		AppDatabase.getInstance().saveMessage(message);

		if (listener != null) {
			listener.onResult(this);
		}
	}

}

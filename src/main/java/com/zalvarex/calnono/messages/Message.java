/*
 * Holds one message's fields. Identity comes only from the numeric id, which is set at
 * construction and never changed. Instances come from the package-private two-argument
 * constructor, and the other fields are filled through setters. An optional ResultListener is told
 * when the read flag changes.
 */
package com.zalvarex.calnono.messages;

import com.zalvarex.calnono.ResultListener;

/**
 * Identity is the id alone: equals compares only ids, so two instances with the same id are equal
 * whatever their other fields hold.
 */
public final class Message {
	private String body;
	private long date;
	private long id;
	/**
	 * Used only by setRead. While it is null, read changes go unreported.
	 */
	private ResultListener listener;
	private String sender;
	private String title;
	/**
	 * Starts as false, since Java zero-initialises fields, so a new message counts as unread.
	 */
	private boolean read;

	/**
	 * The byte argument is ignored and only selects this overload, letting MessageCache create
	 * instances while the single-argument constructor stays private.
	 */
	Message(long messageId, byte unused) {
		this(messageId);
	}

	private Message(long messageId) {
		this.id = messageId;
	}

	public final boolean equals(Object obj) {
		if (obj == null || !(obj instanceof Message)) {
			return false;
		}

		// The class is final, so this cast always matches an exact Message. Two messages with the
		// same id, say 50, are equal even if their titles differ.
		return ((Message) obj).id == id;
	}

	public final long getId() {
		return this.id;
	}

	public final boolean isRead() {
		return this.read;
	}

	/**
	 * The listener receives this message itself, and only when the flag actually flips.
	 */
	public final void setRead(boolean read) {
		// Example: with read false, setRead(true) fires the listener once. A second setRead(true)
		// finds oldRead equal to the new value and fires nothing.
		boolean oldRead = this.read;
		this.read = read;

		// Trigger a listener when value changes
		if (oldRead != this.read && listener != null) {
			// The listener runs synchronously on the caller's thread before setRead returns.
			this.listener.onResult(this);
		}
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String messageTitle) {
		this.title = messageTitle;
	}

	public final String getBody() {
		return this.body;
	}

	public final void setBody(String messageBody) {
		this.body = messageBody;
	}

	public final String getSender() {
		return this.sender;
	}

	public final void setSender(String messageSender) {
		this.sender = messageSender;
	}

	public final long getDate() {
		return this.date;
	}

	public final void setDate(long messageDate) {
		this.date = messageDate;
	}

	public final void setListener(ResultListener resultsListener) {
		listener = resultsListener;
	}
}

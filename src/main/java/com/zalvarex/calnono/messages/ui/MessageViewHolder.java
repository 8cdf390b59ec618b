/*
 * Caches one message row's child views for reuse by MessageAdapter.
 */
package com.zalvarex.calnono.messages.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	public ImageView icon;
	public TextView text;
	public TextView subtitle;
}

/*
 * List adapter that draws each Message as one row of the basic row template, with an icon that
 * shows read or unread state and the message title.
 */
package com.zalvarex.calnono.messages.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.messages.Message;

import java.util.List;

public final class MessageAdapter extends ArrayAdapter {

	private static int rowLayout = R.layout.row_basic_template;

	public MessageAdapter(Context context, List objects) {
		super(context, rowLayout, objects);
	}

	/**
	 * A new row is inflated only when there is no view to recycle; its child views are cached in a
	 * MessageViewHolder tag, so reused rows skip findViewById.
	 */
	public final View getView(int position, View convertView, final ViewGroup parent) {
		MessageViewHolder holder;

		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(MessageAdapter.rowLayout, null, true);

			holder = new MessageViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.row_icon);
			holder.text = (TextView) convertView.findViewById(R.id.row_text);
			holder.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);

			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		final Message message = (Message) this.getItem(position);

		// The icon follows the read flag, which is why MessagesMainVC redraws the list after a
		// message is shown.
		holder.icon.setImageResource(message.isRead() ? R.drawable.icon_messages_read : R.drawable.icon_messages_new);
		String title = message.getTitle();
		// A null title shows the no_subject string; an empty title is shown as it is.
		if (title == null) {
			title = getContext().getString(R.string.no_subject);
		}
		holder.text.setText(title);

		// The template's subtitle is hidden on every message row.
		holder.subtitle.setVisibility(View.GONE);

		return convertView;
	}

}

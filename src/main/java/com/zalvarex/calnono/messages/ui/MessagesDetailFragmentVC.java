/*
 * Fragment that fills its detail layout with a message's title, body, sender and date, then marks
 * the message read.
 */
package com.zalvarex.calnono.messages.ui;

import android.view.View;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.messages.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessagesDetailFragmentVC extends AbstractDetailFragment {
	/**
	 * Day/month/two-digit year and 24-hour time, with no leading zeros on day, month or hour; the
	 * default locale and time zone apply.
	 */
	private final String dateFormatPattern = "d/M/yy - H:mm";
	private SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormatPattern);


	@Override
	protected final int getLayoutId() {
		return R.layout.message_detail;
	}

	/**
	 * Does nothing for a null message or before the fragment's view exists; otherwise the view is
	 * made visible on every call.
	 */
	public final void showMessage(Message message) {
		if (message == null) {
			return;
		}
		final View view = getView();
		if (view == null)
			return;

		view.setVisibility(View.VISIBLE);
		final TextView messageTitle = (TextView) view.findViewById(R.id.message_detail_title);
		messageTitle.setText(message.getTitle());

		final TextView messageBody = (TextView) view.findViewById(R.id.message_body);
		messageBody.setText(message.getBody());

		final TextView messageSender = (TextView) view.findViewById(R.id.message_sender);
		messageSender.setText(message.getSender());

		// The message is marked read only after its fields are shown, so the list icon changes
		// only when the list is redrawn.
		final TextView messageDate = (TextView) view.findViewById(R.id.message_date);

		// Messages date is in seconds. Java needs millis
		messageDate.setText(dateFormatter.format(new Date(message.getDate() * 1000)));

		// Mark as read
		message.setRead(true);
	}
}

package com.zalvarex.calnono.schedule.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the child views of one schedule row.
 */
final class ScheduleItemHolder {
	public View		rootView;
	public TextView	time;
	public TextView	title;
	public TextView	location;
	public TextView	subtitle;
}

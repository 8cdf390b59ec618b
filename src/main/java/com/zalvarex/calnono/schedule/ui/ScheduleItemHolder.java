/*
 * Plain holder for a schedule row's root view and its month, title, year and day text views.
 */
package com.zalvarex.calnono.schedule.ui;

import android.view.View;
import android.widget.TextView;

final class ScheduleItemHolder {
	public View		rootView;
	public TextView	month;
	public TextView	title;
	public TextView	year;
	public TextView	day;
}

package com.zalvarex.calnono.schedule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base class for schedule entries. The constructor's id is stored, and equals
 * compares on it.
 */
public abstract class ScheduleItem {
	private String label;
	private String formatPattern;
	private long id;

	public ScheduleItem(final long id) {
		this.id = id;
	}

	/**
	 * Two events of the same type with the same id should be equal
	 */
	@Override
	public boolean equals(Object o) {
		// Requires exactly the same class, so items of different subclasses with the same id are
		// never equal.
		return
		o != null &&
				(o instanceof ScheduleItem) &&
				(o.getClass().equals(getClass())) &&
				((ScheduleItem)o).id == this.id;
	}

	public abstract Date getDate();

	protected abstract String getDefaultPattern();

	public final String formatDate() {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
		// uses the default locale.
		DateFormat format = new SimpleDateFormat(getDefaultPattern());
		return format.format(getDate());
	}

	public final long getId() {
		return this.id;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getFormatPattern() {
		return formatPattern;
	}

	public final void setFormatPattern(String formatPattern) {
		this.formatPattern = formatPattern;
	}
}

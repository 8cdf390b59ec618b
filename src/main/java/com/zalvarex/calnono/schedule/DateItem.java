/*
 * Schedule entry for a calendar day held as day, one-based month and year. Its default pattern
 * gives the unpadded day, a two-digit month and a two-digit year, separated by slashes. It can be
 * built only inside this package, through a constructor whose trailing byte is not read.
 */
package com.zalvarex.calnono.schedule;

import java.util.Calendar;
import java.util.Date;

/**
 * Time-independent date element
 */
public final class DateItem extends ScheduleItem {

	private int day;
	private int month;
	private int year;

  DateItem(long id, int day, int month, int year, byte unused) {
    this(id, day, month, year);
  }

  private DateItem(long id, int day, int month, int year) {
		super(id);
		this.day = day;
		this.month = month;
		this.year = year;
	}

	@Override
	public final Date getDate() {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence the minus one; the time of day stays at the
		// current clock time because only the date fields are set.
		calendar.set(year, month - 1, day);

		Date date;
		try {
			date = calendar.getTime();
		} catch (Exception e) {
			e.printStackTrace();
			date = new Date(); // just use something
		}
		return date;
	}

	@Override
	protected final String getDefaultPattern() {
		return "d/MM/yy";
	}

	public final int getDay() {
		return day;
	}

	public final void setDay(int day) {
		this.day = day;
	}

	public final int getMonth() {
		return month;
	}

	public final void setMonth(int month) {
		this.month = month;
	}

	public final int getYear() {
		return year;
	}

	public final void setYear(int year) {
		this.year = year;
	}

}

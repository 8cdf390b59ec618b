/*
 * Schedule day with an id and a day, month and year that its cache may overwrite. format fills a
 * localized day-month-year template, and toDate gives local midnight of that day.
 */
package com.zalvarex.calnono.schedule;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.App;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ScheduleDay {
	public static String DAY_EVENT_ID_EXTRA = "day_event_id";
	long id;
	private int day;
	private int month;
	private int year;

  ScheduleDay(long id, int day, int month, int year, byte unused) {
    this(id, day, month, year);
  }

  private ScheduleDay(long id, int day, int month, int year) {
		this.id = id;
		this.day = day;
		this.month = month;
		this.year = year;
	}

	public final String format() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, getMonth() - 1, day);
		String result = App.getAppContext().getString(R.string.date_day_month_year);
		result = result.replace("$DAY", String.valueOf(day));
		Locale spanish = null;
		// The month name comes from the first available Spanish-language locale; only when none
		// exists is the default locale used, if it is Spanish, or English otherwise.
		for( Locale l : Locale.getAvailableLocales() ) {
			if( l.getLanguage().equals("es")) {
				spanish = l;
				break;
			}
		}
		Locale fallback = Locale.getDefault();
		if (fallback != null && !fallback.getLanguage().equals("es")) {
			fallback = Locale.ENGLISH;
		}
		// %tB writes the calendar's full month name in the chosen locale.
		result = result.replace("$MONTH", String.format(spanish == null ? fallback : spanish, "%tB", calendar));
		result = result.replace("$YEAR", String.valueOf(year));
		return result;
	}

	public final Date toDate() {
		Calendar calendar = Calendar.getInstance();
		// Hour, minute, second and millisecond are zeroed so the result is local midnight; a day
		// past the month's end rolls over, so day 32 of month 1 lands on the first day of month 2.
		calendar.set(year, getMonth() - 1, day, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		Date date;
		try {
			date = calendar.getTime();
		} catch (Exception e) {
			date = null;
		}
		return date;
	}

	public final long getId() {
		return id;
	}

	public final int getDay() {
		return this.day;
	}

	public final int getMonth() {
		// Clamps the month to 1..12: a stored 0 reads as 1 and a stored 13 as 12, while the field
		// itself is left unchanged.
		return Math.min(Math.max(this.month, 1), 12);
	}

	public final int getYear() {
		return this.year;
	}

	protected final void setMonth(int month) {
		this.month = month;
	}

	protected final void setDay(int day) {
		this.day = day;
	}

	protected final void setYear(int year) {
		this.year = year;
	}

}

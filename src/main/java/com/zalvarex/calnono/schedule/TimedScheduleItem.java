/*
 * Base for schedule items tied to a day id and timed in epoch seconds. Its time label shows the
 * end time and adds a day count for long durations. The favorite flag cached here is read and
 * written by ScheduleFacade. The owning day is resolved through the facade's cache-then-database
 * lookup.
 */
package com.zalvarex.calnono.schedule;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.App;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A schedule item belonging to a day, with a start time in seconds and a duration in minutes.
 */
public abstract class TimedScheduleItem extends ScheduleItem {

	private long startTime;
	private int durationMinutes;
private long dayId;
	/**
	 * Stays -1 until the favorite state has been read, then holds 1 or 0.
	 */
	private int cachedState = -1;

	protected TimedScheduleItem(long id, long dayId, long startTime, int duration) {
		super(id);
		this.startTime = startTime;
		this.durationMinutes = duration;
this.dayId = dayId;
	}

	@Override
	public final Date getDate() {
		// Seconds are multiplied by 1000 because Date takes milliseconds.
		return new Date(startTime * 1000);
	}

	public final String getTimeLabel() {
		String timeLabel =null;
		// A duration of zero or less gives a null label.
		if (durationMinutes > 0) {
			DateFormat format = new SimpleDateFormat("H:mm");
			// There are 1440 minutes in a day: a duration of 1500 minutes gives 1 and appends a
			// line with the singular day word, while 3000 gives 2 and uses the plural.
			int daysDuration = durationMinutes / 1440;
			// Start plus the duration in seconds gives the end time: a start of 36000 with a
			// duration of 90 gives (36000 + 5400) × 1000 ms, formatted in the default time zone.
			timeLabel = format.format(new Date((startTime + (durationMinutes*60)) * 1000));
			if (daysDuration > 0) {
				timeLabel += "\n(+" + daysDuration+ " " + ((daysDuration == 1) ? App.getAppContext().getString(R.string.day) : App.getAppContext().getString(R.string.days)) + ")";
			}
		}
		return timeLabel;
	}

	@Override
	protected final String getDefaultPattern() {
		return "H:mm";
	}

	protected final int getCachedState() {
		return cachedState;
	}

	protected final void setCachedState(int state) {
		cachedState = state;
	}

	public final ScheduleDay getDay() {
		ScheduleFacade.getInstance();
		return ScheduleFacade.findDay(dayId);
	}

	public final long getStartTime() {
		return this.startTime;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final void setDayId(long dayId) {
		this.dayId = dayId;
	}

	public final long getDayId() {
		return dayId;
	}

	public final int getDuration() {
		return this.durationMinutes;
	}

	public final void setDuration(int duration) {
		this.durationMinutes = duration;
	}

}

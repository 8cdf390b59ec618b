/*
 * Singleton entry point for schedule data. submit stores a downloaded schedule and notifies one
 * listener, and static helpers resolve days and speakers from in-memory registries before falling
 * back to the database. Favorite state is cached on each item: -1 means not yet read, 1 means in
 * the user's schedule and 0 means not. This way isFavorite queries the database only once per item
 * instance.
 */
package com.zalvarex.calnono.schedule;

import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.attendants.SpeakerRegistry;
import com.zalvarex.calnono.api.CountedCollection;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

public final class ScheduleFacade {

	private static ScheduleFacade instance;
	private ResultListener listener;

	public static synchronized ScheduleFacade getInstance() {
		if (instance == null) {
			instance = new ScheduleFacade();
		}
		return instance;
	}

	public final void submit(final CountedCollection days, CountedCollection activities, CountedCollection speakers, CountedCollection speechSpeakers) {
		AppDatabase.getInstance().saveSchedule(days, activities, speakers, speechSpeakers);
		// The database save runs even when all four collections are null; the listener is notified
		// only when at least one of them was supplied.
		if ((days != null || activities != null || speakers != null || speechSpeakers != null) && this.listener != null) {
			this.listener.onResult(this);
		}
	}

	public final void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public static ScheduleDay findDay(long dayId) {
		ScheduleDay day;
		day = ScheduleDayCache.lookup(dayId);
		if (day == null) {
			day = AppDatabase.getInstance().getDay(dayId);
		}
		return day;
	}

	public static boolean isFavorite(TimedScheduleItem event) {
		boolean saved = false;
		if (event != null) {
			int state = event.getCachedState();
			if (state == -1) {
				state = AppDatabase.getInstance().isInUserSchedule(event) ? 1 : 0;
				event.setCachedState(state);
			}
			saved = (state == 1);
		}
		return saved;
	}

	public static void removeFavorite(TimedScheduleItem event) {
		if (event != null) {
			// Only an item known to be saved is removed; an item whose state was never read (-1)
			// is left untouched, so isFavorite has to run before this.
			if (event.getCachedState() == 1) {
				AppDatabase.getInstance().removeUserSchedule(event);
				event.setCachedState(0);
			}
		}
	}

	public static void addFavorite(TimedScheduleItem event) {
		if (event != null) {
			// A state of -1 (unknown) or 0 both lead to an insert.
			if (event.getCachedState() != 1) {
				AppDatabase.getInstance().addUserSchedule(event);
				event.setCachedState(1);
			}
		}
	}

	public static ArrayList getEventsForDay(ScheduleDay day) {
		// A null day gives null rather than an empty list.
		return day == null ? null : AppDatabase.getInstance().getSpeechesForDay(day);
	}

	public static Speaker findSpeaker(long speakerId) {
		Speaker speaker = SpeakerRegistry.find(speakerId);
		if (speaker == null) {
			speaker = AppDatabase.getInstance().getSpeaker(speakerId);
		}
		return speaker;
	}


}

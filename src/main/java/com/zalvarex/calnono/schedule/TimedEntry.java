package com.zalvarex.calnono.schedule;

/**
 * A plain timed entry on the schedule.
 */
public final class TimedEntry extends TimedScheduleItem {

    /**
     * The int start time in seconds is widened to long by the superclass.
     */
    protected TimedEntry(long id, long dayId, int startTime, int duration) {
        super(id, dayId, startTime, duration);
        getDate();
    }
}

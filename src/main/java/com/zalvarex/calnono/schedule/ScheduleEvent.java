/*
 * Timed schedule event that carries name, description, location and website text, each null until
 * it is set. Its timing and day come from the base class. It can be built only through a
 * package-private constructor with an ignored byte argument, which the event cache uses.
 */
package com.zalvarex.calnono.schedule;

/**
 * A generic event on the schedule.
 */
public final class ScheduleEvent extends TimedScheduleItem {

	private String location;
	private String website;
	private String description;
	private String name;

  ScheduleEvent(long id, long dayId, int startTime, int duration, byte unused) {
    this(id, dayId, startTime, duration);
  }

  private ScheduleEvent(long id, long dayId, int startTime, int duration) {
		super(id, dayId, startTime, duration);
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getLocation() {
		return this.location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getWebsite() {
		return this.website;
	}

	public final void setWebsite(String website) {
		this.website = website;
	}
}

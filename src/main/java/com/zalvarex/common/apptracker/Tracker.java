/*
 * Empty type that AppTracker implements and AppTracker.getTracker returns.
 */
package com.zalvarex.common.apptracker;

public interface Tracker {

}

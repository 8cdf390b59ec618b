package com.zalvarex.calnono.schedule.ui;

import com.zalvarex.calnono.schedule.ScheduleItem;

import java.util.Comparator;

/**
 * Sorts schedule items by date, earliest first.
 */
final class ActivityDateComparator implements Comparator {

    final ActivityListAdapter adapter;

    ActivityDateComparator(ActivityListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object entry1, Object entry2) {
        ScheduleItem item1 = (ScheduleItem)entry1;
        ScheduleItem item2 = (ScheduleItem)entry2;
        // Earlier dates sort first; equal dates compare as equal.
        return item1.getDate().compareTo(item2.getDate());
    }
}

/*
 * Hands one date of interest to the detail fragment's addToCalendar when its view is clicked; each
 * listener is bound to a single DateItem at construction.
 */
package com.zalvarex.calnono.schedule.ui;

import android.view.View;

import com.zalvarex.calnono.schedule.DateItem;

/**
 * Listens to clicks on the date interest.
 */
final class DateInterestClickListener implements View.OnClickListener {

    final DatesInterestDetailFragmentVC vc;

    private final DateItem date;

    DateInterestClickListener(DatesInterestDetailFragmentVC vc, DateItem date){
        this.vc = vc;
        this.date = date;
    }

    @Override
    public final void onClick(View view) {
        vc.addToCalendar(date);
    }
}

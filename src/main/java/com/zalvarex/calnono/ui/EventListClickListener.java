/*
 * On click, starts a new EventListLoadThread, so each tap begins its own background fetch.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

final class EventListClickListener implements View.OnClickListener {

    final EventListActivity eventList;

    EventListClickListener(EventListActivity eventList) {
        this.eventList = eventList;
    }

    @Override
    public final void onClick(View view) {
        new EventListLoadThread(this).start();
    }
}

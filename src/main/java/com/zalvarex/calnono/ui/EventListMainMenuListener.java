/*
 * Returns from the event list to the main menu when clicked.
 */
package com.zalvarex.calnono.ui;

import android.content.Intent;
import android.view.View;

final class EventListMainMenuListener implements View.OnClickListener {

    final EventListActivity eventList;

    EventListMainMenuListener(EventListActivity eventList) {
        this.eventList = eventList;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(eventList, MainMenuVC.class);
        // With CLEAR_TOP, if MainMenuVC is already in the task, the activities above it, this list
        // included, are finished instead of a second menu being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        eventList.startActivity(intent);
    }
}

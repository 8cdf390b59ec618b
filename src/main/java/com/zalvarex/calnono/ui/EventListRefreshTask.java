/*
 * Reloads the event list items and then updates the empty view, so the empty-state update comes
 * after the reload.
 */
package com.zalvarex.calnono.ui;

final class EventListRefreshTask implements Runnable {

    final EventListActivity eventList;

    EventListRefreshTask(EventListActivity eventList) {
        this.eventList = eventList;
    }

    @Override
    public final void run() {
        eventList.loadItems();
        eventList.refreshEmptyView();
    }
}

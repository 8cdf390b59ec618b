/*
 * Re-applies the owner screen's current stand selection through the load task, highlighting the
 * selected stand and refreshing the route buttons. It does nothing when no stand is selected.
 */
package com.zalvarex.calnono.maps.ui;

final class StandRedrawRunnable implements Runnable {

    final GuideMapLoadTask task;

    @Override
    public final void run() {

        // Checks again because the selection may change before the posted runnable runs.
        if (task.owner.selectedStand != null) {
            task.owner.highlightStand(task.owner.selectedStand);
            task.owner.updateRouteButtons();
        }
    }

    StandRedrawRunnable(GuideMapLoadTask task) {
        this.task = task;
    }
}

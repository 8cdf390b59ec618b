/*
 * Redraws the selected route once the map bitmap is loaded, posted by GuideMapLoadTask.
 */
package com.zalvarex.calnono.maps.ui;

final class RouteRedrawRunnable implements Runnable {

    final GuideMapLoadTask task;

    @Override
    public final void run() {

        // Both stands are checked again here because they can change between posting and running.
        // Drawing comes first, then the buttons and the route info are updated.
        if (task.owner.selectedStand != null && task.owner.destinationStand != null) {
            task.owner.drawRoute(task.owner.selectedStand, task.owner.destinationStand);
            task.owner.updateRouteButtons();
            task.owner.showRouteInfo();
        }
    }

    RouteRedrawRunnable(GuideMapLoadTask task) {
        this.task = task;
    }
}

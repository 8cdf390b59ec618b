package com.zalvarex.calnono.maps.ui;

final class RouteRedrawRunnable implements Runnable {

    final GuideMapLoadTask task;

    @Override
    public final void run() {

        // Checks both stands again because either may be cleared between posting and running.
        if (task.owner.selectedStand != null && task.owner.destinationStand != null) {
            GuideMapVC.drawRoute(task.owner, task.owner.selectedStand, task.owner.destinationStand);
            GuideMapVC.updateRouteButtons(task.owner);
            GuideMapVC.showRouteInfo(task.owner);
        }
    }

    RouteRedrawRunnable(GuideMapLoadTask task) {
        this.task = task;
    }
}

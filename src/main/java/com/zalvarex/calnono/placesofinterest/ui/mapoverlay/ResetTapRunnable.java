/*
 * Clears the shared tap-in-progress flag when its delayed post runs after a selection.
 */
package com.zalvarex.calnono.placesofinterest.ui.mapoverlay;

final class ResetTapRunnable implements Runnable {

    @Override
    public final void run() {
        PlaceItemOverlay.tapInProgress = false;
    }

}

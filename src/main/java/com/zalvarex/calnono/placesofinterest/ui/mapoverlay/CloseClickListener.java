/*
 * Click handler that hides its owning overlay's bubble, which also clears that overlay's focused
 * item.
 */
package com.zalvarex.calnono.placesofinterest.ui.mapoverlay;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final PlaceItemOverlay owner;

    CloseClickListener(PlaceItemOverlay self) {
        this.owner = self;
    }

    @Override
    public final void onClick(View v) {
        owner.hideBubble();
    }
}

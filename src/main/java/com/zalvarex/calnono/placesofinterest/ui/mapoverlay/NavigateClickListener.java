/*
 * Click handler that launches a prebuilt navigation intent from the clicked view's context,
 * swallowing any exception so a failed launch leaves the click with no effect.
 */
package com.zalvarex.calnono.placesofinterest.ui.mapoverlay;

import android.content.Intent;
import android.view.View;

final class NavigateClickListener implements View.OnClickListener {
    private final Intent intent;

    NavigateClickListener(PlaceInfoBubble bubble, Intent navigate) {
        this.intent = navigate;
    }

    @Override
    public void onClick(View v) {
        try {
            v.getContext().startActivity(intent);
        } catch (Exception e) {
            // launch failures are ignored
        }
    }
}

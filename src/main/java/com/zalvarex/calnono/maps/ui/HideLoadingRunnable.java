/*
 * Swaps the loading state for the map: it hides the spinner layout and the empty message and shows
 * the map image view, as a Runnable that can be posted to the UI thread.
 */
package com.zalvarex.calnono.maps.ui;

import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class HideLoadingRunnable implements Runnable {

    final GuideMapVC owner;

    @Override
    public final void run() {
        owner.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        owner.mapImageView.setVisibility(View.VISIBLE);
        owner.findViewById(R.id.empty_message_container).setVisibility(View.GONE);
    }

    HideLoadingRunnable(GuideMapVC owner) {
        this.owner = owner;
    }
}

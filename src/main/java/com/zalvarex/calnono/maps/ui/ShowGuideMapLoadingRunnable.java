/*
 * Switches the guide map screen into its loading state: the loading layout is shown, and the map
 * image and the empty-message container are hidden. It changes views, so it has to run on the UI
 * thread.
 */
package com.zalvarex.calnono.maps.ui;

import android.view.View;

import com.calnono.valenciadedonjuan.R;

/**
 * Shows only the loading layout, keeping loading, map and empty message mutually exclusive.
 */
final class ShowGuideMapLoadingRunnable implements Runnable {

    final GuideMapVC owner;

    @Override
    public final void run() {
        owner.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        owner.mapImageView.setVisibility(View.GONE);
        owner.findViewById(R.id.empty_message_container).setVisibility(View.GONE);
    }

    ShowGuideMapLoadingRunnable(GuideMapVC owner) {
        this.owner = owner;
    }
}

/*
 * Runs on the UI thread to hide the organizer detail image when OrganizerImageLoader has no valid
 * URL or no decodable bitmap.
 */
package com.zalvarex.calnono.documentation.ui;

import android.view.View;
import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;

final class OrganizerImageHider implements Runnable {
    final OrganizerImageLoader loader;

    OrganizerImageHider(final OrganizerImageLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        ((ImageView) this.loader.activity.findViewById(R.id.detail_image)).setVisibility(View.GONE);
    }
}

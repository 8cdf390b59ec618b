/*
 * Sets the bitmap decoded by OrganizerImageLoader into the detail image; the loader posts it with
 * runOnUiThread because views may only be changed on the UI thread.
 */
package com.zalvarex.calnono.documentation.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;

final class OrganizerImageUpdater implements Runnable {
    final OrganizerImageLoader loader;
    private final Bitmap bitmap;

    OrganizerImageUpdater(final OrganizerImageLoader loader, final Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    public final void run() {
        ((ImageView) this.loader.activity.findViewById(R.id.detail_image))
            .setImageBitmap(this.bitmap);
    }
}

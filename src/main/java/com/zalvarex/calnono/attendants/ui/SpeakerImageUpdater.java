/*
 * Applies a loaded speaker image to the detail view on the UI thread, but only while the fragment
 * still shows that same speaker, so a slow load for an earlier speaker cannot overwrite the
 * current one.
 */
package com.zalvarex.calnono.attendants.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Speaker;

final class SpeakerImageUpdater implements Runnable {

    final SpeakerImageLoaderThread loaderThread;

    private final Speaker speaker;
    private final Bitmap image;
    private final View detailView;

    SpeakerImageUpdater(SpeakerImageLoaderThread loaderThread, Speaker speaker, Bitmap image, View detailView) {
        this.loaderThread = loaderThread;
        this.speaker = speaker;
        this.image = image;
        this.detailView = detailView;
    }

    @Override
    public final void run() {
        if (this.loaderThread.fragment.speaker != null && this.loaderThread.fragment.speaker.equals(this.speaker)) {
            // A null image means none was loaded, so the view is hidden rather than left showing
            // an older picture; otherwise the image is set and the view made visible again after
            // any earlier hiding.
            if (this.image != null) {
                ((ImageView) this.detailView.findViewById(R.id.detail_image)).setImageBitmap(this.image);
                this.detailView.findViewById(R.id.detail_image).setVisibility(View.VISIBLE);
            } else
                ((ImageView) this.detailView.findViewById(R.id.detail_image)).setVisibility(View.GONE);
        }
    }

}

package com.zalvarex.calnono.attendants.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.zalvarex.calnono.attendants.Speaker;

/**
 * Updates the view's images with the loaded bitmap.
 */
final class SpeakerBitmapRunnable implements Runnable {

    final SpeakerThumbnailThread loaderThread;
    private final SpeakerViewHolder holder;
    private final Speaker speaker;
    private final Bitmap bitmap;

    /**
     * Updates the view's images with the loaded bitmap.
     * @param loaderThread The thread that loaded the bitmap.
     * @param holder ViewHolder of the view that has been created for the speaker.
     * @param speaker Speaker being updated.
     * @param bitmap Loaded bitmap.
     */
    SpeakerBitmapRunnable(SpeakerThumbnailThread loaderThread, SpeakerViewHolder holder,
        Speaker speaker, Bitmap bitmap) {
        this.loaderThread = loaderThread;
        this.holder = holder;
        this.speaker = speaker;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // This runs on the UI thread. The ids are compared because the row may have been rebound
        // to another speaker while the bitmap loaded.
        if (holder.speakerId == speaker.getId()) {
            // A null bitmap clears the photo and still hides the progress bar.
            holder.photoView.setImageBitmap(bitmap);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            // View reused, so the bitmap does not belong anymore to the view's speaker
            // Recycle the loaded bitmap as nobody is currently using it
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}

/*
 * Loads one speaker's thumbnail off the UI thread and posts a SpeakerBitmapRunnable carrying the
 * thumbnail, the row's holder and the speaker to the Handler created in
 * SpeakerListAdapter.getView.
 */
package com.zalvarex.calnono.attendants.ui;

import android.graphics.Bitmap;
import android.os.Handler;

import com.zalvarex.calnono.attendants.Speaker;

final class SpeakerThumbnailThread extends Thread {

    final SpeakerListAdapter adapter;

    private final Speaker speaker;
    private final Handler handler;
    private final SpeakerViewHolder holder;

    SpeakerThumbnailThread(SpeakerListAdapter adapter, Speaker speaker, Handler handler, SpeakerViewHolder holder) {
        this.adapter = adapter;
        this.speaker = speaker;
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public final void run() {
        Bitmap thumbnail = speaker.loadThumbnail();
        // By the time the posted task runs, the holder may already belong to a recycled row
        // showing another speaker.
        this.handler.post(new SpeakerBitmapRunnable(this, this.holder, this.speaker, thumbnail));
    }

}

/*
 * Loads a speaker's full image off the UI thread, then has the activity run a SpeakerImageUpdater
 * on the UI thread to apply it to the detail view.
 */
package com.zalvarex.calnono.attendants.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.zalvarex.calnono.attendants.Speaker;

final class SpeakerImageLoaderThread extends Thread {

    final SpeakerDetailFragmentVC fragment;

    private final Speaker speaker;
    private final View detailView;

    SpeakerImageLoaderThread(SpeakerDetailFragmentVC fragment, Speaker speaker, View detailView) {
        this.fragment = fragment;
        this.speaker = speaker;
        this.detailView = detailView;
    }

    @Override
    public final void run() {
        final Bitmap image = this.speaker.loadImage();
        // getActivity() is null once the fragment is detached; the resulting exception is caught,
        // so the loaded image is dropped.
        try {
            this.fragment.getActivity().runOnUiThread(new SpeakerImageUpdater(this, this.speaker, image, detailView));
        } catch (NullPointerException e) {
        }
    }

}

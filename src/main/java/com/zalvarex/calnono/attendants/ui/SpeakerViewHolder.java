package com.zalvarex.calnono.attendants.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ViewHolder to keep references to view elements to avoid calling findViewById
 * every time.
 */
final class SpeakerViewHolder {

    //@formatter:off
    /*
     * Recall that its ID is used to detect changes in the view when the thread
     * responsible for the pic is done while the row has been recycled for a
     * different speaker.
    */
    public long speakerId;
    /**
     * These are filled once when a row is inflated and stay with that row as it is reused.
     */
    public TextView nameView;
    public ImageView photoView;
    public ProgressBar progressBar;
    //@formatter:on

}

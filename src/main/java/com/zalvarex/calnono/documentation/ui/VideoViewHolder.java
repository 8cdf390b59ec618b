/*
 * Caches a video row's title and watch button for VideoListAdapter.
 */
package com.zalvarex.calnono.documentation.ui;

import android.view.View;
import android.widget.TextView;

final class VideoViewHolder {
    public TextView titleView;
    public View watchButton;
}

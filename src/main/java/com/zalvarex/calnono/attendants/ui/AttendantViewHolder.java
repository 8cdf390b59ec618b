package com.zalvarex.calnono.attendants.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder to keep references to view elements to avoid calling findViewById
 * every time.
 */
final class AttendantViewHolder {

    //@formatter:off
    public ImageView iconView;
    /**
     * Set once when the row is inflated and valid for the row's lifetime.
     */
    public TextView titleView;
    public TextView subtitleView;
    //@formatter:on

}

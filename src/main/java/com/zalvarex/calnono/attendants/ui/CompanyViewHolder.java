package com.zalvarex.calnono.attendants.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder to keep references to view elements to avoid calling findViewById
 * every time.
 */
final class CompanyViewHolder {

    //@formatter:off
    public ImageView iconView;
    /**
     * Looked up once per inflated row and reused each time the row is rebound.
     */
    public TextView titleView;
    public TextView subtitleView;
    //@formatter:on

}

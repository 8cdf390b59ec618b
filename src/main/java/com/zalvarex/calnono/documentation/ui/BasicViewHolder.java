/*
 * Caches one row's child views, kept as the row's tag by BasicListAdapter.
 */
package com.zalvarex.calnono.documentation.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class BasicViewHolder {
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;
}

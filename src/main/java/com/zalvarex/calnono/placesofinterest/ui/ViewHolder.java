/*
 * Holds a list row's views so PlacesAdapter can rebind recycled rows without looking them up
 * again.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    public View headerView;
    public TextView titleView;
    public TextView sectionTitleView;
    public ImageView iconView;
}

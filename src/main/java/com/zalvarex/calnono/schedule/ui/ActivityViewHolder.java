/*
 * Caches the views of one activity row so ActivityListAdapter looks them up once per inflated row
 * and reuses them on recycling.
 */
package com.zalvarex.calnono.schedule.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ActivityViewHolder {
    public TextView startDateView ;
    public TextView endDateView ;
    public TextView titleView;
    public ImageView addButton;

    public View dateHoursContainer;
    public View startHourContainer ;
    public View endHourContainer ;
}

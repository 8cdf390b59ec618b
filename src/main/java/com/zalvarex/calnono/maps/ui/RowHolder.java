/*
 * Holds the three views of one inflated adapter row, kept in the row's tag so recycled rows skip
 * findViewById.
 */
package com.zalvarex.calnono.maps.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class RowHolder {

    public TextView text;
    public TextView subtitle;
    public ImageView icon;
}

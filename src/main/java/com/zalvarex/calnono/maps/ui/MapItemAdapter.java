/*
 * Lists stands in rows built from one shared layout. Each row shows the stand's label and a fixed
 * stand icon, and its subtitle is hidden. Inflated rows are reused through a RowHolder kept in the
 * view's tag, so the child views are looked up only once per row. Text color is applied only when
 * the constructor changed it from its initial value.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.maps.Stand;

import java.util.List;

public final class MapItemAdapter extends ArrayAdapter<Stand> {

    private static int rowLayout = R.layout.row_basic_template;

    /**
     * WHITE acts as the marker for keeping the color set in the layout; getView never applies it.
     */
    private int textColor = Color.WHITE;

    public MapItemAdapter(Context context, List<Stand> entries) {
        super(context, rowLayout, entries);
        // This constructor switches rows to black text.
        this.textColor = Color.BLACK;
    }

    public MapItemAdapter(Context context, List<Stand> entries, byte defaultColorFlag) {
        // Leaves textColor at WHITE, so rows keep the layout's text color.
        super(context, rowLayout, entries);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        RowHolder row;
        // A null convertView means a new row to inflate; otherwise the holder saved in the tag
        // gives the recycled row's views.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(rowLayout, null, true);
            row = new RowHolder();
            row.text = (TextView) convertView.findViewById(R.id.row_text);
            row.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
            row.icon = (ImageView) convertView.findViewById(R.id.row_icon);
            convertView.setTag(row);
        } else {
            row = (RowHolder) convertView.getTag();
        }

        Stand entry = getItem(position);
        row.text.setText(entry.getLabel());
        // Every row in one adapter gets the same color, so recycled rows cannot carry a different
        // color from an earlier item.
        if(textColor != Color.WHITE) {
            row.text.setTextColor(textColor);
        }
        // Icon and subtitle are reset on every bind, so a recycled row always looks the same.
        row.icon.setImageResource(R.drawable.icon_stand_color);
        row.subtitle.setVisibility(View.GONE);

        return convertView;
    }
}

/*
 * List adapter for places. The constructor sorts the items with PlaceComparator, so higher kinds
 * (events, kind 1, ahead of the default 0) come first. getView adds a section header wherever the
 * event flag changes between neighbouring rows. Rows are recycled through a ViewHolder kept in
 * each view's tag, and each row shows the title with an icon chosen by the event flag.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.placesofinterest.Place;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.util.List;

/**
 * The interface Adapter between list items and their views.
 */
public final class PlacesAdapter extends ArrayAdapter {

    private static int layoutResId = R.layout.row_places_interest;


    public PlacesAdapter(Context context, List items) {
        super(context, layoutResId, items);
        // Headers are worked out from neighbouring rows, so this grouping by kind is what limits
        // each section to one header.
        sort(new PlaceComparator(this));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        //Models and Views
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the attachToRoot flag has no effect.
            view = layoutInflater.inflate(layoutResId, null, true);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.row_text);

            holder.sectionTitleView = (TextView) view.findViewById(R.id.section_title);
            holder.iconView = (ImageView) view.findViewById(R.id.row_icon);
            holder.headerView = view.findViewById(R.id.row_places_header);

            // Keeping the holder in the tag lets recycled views skip the findViewById lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        //content
        Place curr = (Place) getItem(position);
        Place prev = null;
        if (position > 0) {
            prev = (Place) getItem(position - 1);
        }
        // 0 means no header. Otherwise it holds the string resource for the section title.
        int header = 0;
        // The first row gets a header only if it is an event. For example, kinds [1,1,0] give an
        // event header on row 0, none on row 1 and an other-places header on row 2.
        if (prev == null) { //first row
            if (curr.isEvent()) {
                header = R.string.event_place;
            }
        } else if (prev.isEvent() != curr.isEvent()) {
            if (curr.isEvent()) {
                header = R.string.event_place;
            } else {
                header = R.string.other_places;
            }
        }

        //Header
        if (header == 0) {
            // Hidden explicitly because a recycled view may still show a header from an earlier
            // row.
            holder.headerView.setVisibility(View.GONE);
        } else {
            holder.sectionTitleView.setText(header);
            holder.headerView.setOnClickListener(new HeaderOnClickListener(this));
            holder.headerView.setVisibility(View.VISIBLE);
        }


        CalnonoLogger.logError("Type = " + curr.getKind());

        if (curr.isEvent()) {
            holder.iconView.setImageResource(R.drawable.icon_info_color);
        } else {
            holder.iconView.setImageResource(R.drawable.icon_places_color);
        }

        holder.titleView.setText(curr.getTitle());
        return view;
    }
}

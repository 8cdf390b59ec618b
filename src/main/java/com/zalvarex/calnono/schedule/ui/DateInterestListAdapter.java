/*
 * Binds dates of interest to rows that show a label plus the day, month and year as numbers. Each
 * row reuses its cached holder when the list recycles it. Items are ordered once, in the
 * constructor, by DayEntryTimeComparator.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.schedule.DateItem;

import java.util.List;

/**
 * Lists the dates of interest with their day, month and two-digit year.
 */
public final class DateInterestListAdapter extends ArrayAdapter<DateItem> {

    private static int layoutRes = R.layout.row_date_interest_template ;

    public DateInterestListAdapter(Context context, List<DateItem> objects) {
        super(context, layoutRes, objects);
        // Sorting happens only here; items added afterwards are not re-sorted by this adapter.
        sort(new DayEntryTimeComparator(this)) ;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ScheduleItemHolder holder ;
        // Views are looked up by id only for a new row; a recycled row returns the
        // ScheduleItemHolder stored in its tag.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutRes, null, true);

            holder = new ScheduleItemHolder() ;
            holder.title = (TextView)convertView.findViewById(R.id.row_text);
            holder.rootView = convertView.findViewById(R.id.date_day_container);
            holder.day = (TextView)convertView.findViewById(R.id.label_date_day);
            holder.month = (TextView)convertView.findViewById(R.id.label_date_month);
            holder.year = (TextView)convertView.findViewById(R.id.label_date_year);

            convertView.setTag(holder) ;
        }
        else {
            holder = (ScheduleItemHolder)convertView.getTag();
        }

        DateItem item = getItem(position);
        holder.title.setText(item.getLabel());
        if (item instanceof DateItem) {
            holder.day.setText(String.valueOf(item.getDay()));
            holder.month.setText(String.valueOf(item.getMonth()));
            // Keeps the last two digits: 2024 gives 24, and 2005 gives 5, since String.valueOf
            // adds no leading zero.
            holder.year.setText(String.valueOf(item.getYear() % 100));
        }

        return convertView;
    }
}

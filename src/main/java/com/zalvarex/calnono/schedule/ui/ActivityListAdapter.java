/*
 * Binds schedule activities to rows showing a start date, a title, an optional time label and a
 * favorite switch, and sorts them by date once at construction. Each switch gets an
 * AddActivityListener or RemoveActivityListener. That listener changes the favorite in
 * ScheduleFacade and calls notifyDataSetChanged, which reruns getView so the icon and the listener
 * flip.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Module;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.TimedScheduleItem;

import java.util.List;

/**
 * Lists schedule activities sorted by date, with a switch to add or remove them from the user's schedule.
 */
public final class ActivityListAdapter extends ArrayAdapter<TimedScheduleItem> {

    private static int layoutRes = R.layout.row_abstractactivity_template ;

    public ActivityListAdapter(Context context, List<TimedScheduleItem> objects) {
        super(context, layoutRes, objects);
        // Sorts by getDate, earliest first, only here; items added later are not re-sorted by this
        // code.
        sort(new ActivityDateComparator(this));
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder ;
        // A recycled row already carries its holder in its tag, so the id lookups happen only when
        // a row is first inflated.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutRes, null, true);

            holder = new ActivityViewHolder() ;
            holder.startDateView = (TextView)convertView.findViewById(R.id.event_date_start);
            holder.endDateView = (TextView)convertView.findViewById(R.id.event_date_end);
            holder.titleView = (TextView)convertView.findViewById(R.id.row_text);
            holder.addButton = (ImageView)convertView.findViewById(R.id.button_add_calendar);

            holder.dateHoursContainer = convertView.findViewById(R.id.date_hours_container);

            holder.startHourContainer = convertView.findViewById(R.id.start_hour_container);
            holder.endHourContainer = convertView.findViewById(R.id.end_hour_container);

            convertView.setTag(holder) ;
        }
        else {
            holder = (ActivityViewHolder)convertView.getTag();
        }

        TimedScheduleItem item = getItem(position);
        holder.startDateView.setText(item.formatDate());
        holder.titleView.setText(item.getLabel());

        String dateSpan = item.getTimeLabel() ;
        // Rows are reused across items, so both branches set the visibility; a null time label
        // hides an end-hour container that an earlier item left visible.
        if (dateSpan != null) {
            holder.endHourContainer.setVisibility(View.VISIBLE);
            holder.endDateView.setText(dateSpan);
        } else {
            holder.endHourContainer.setVisibility(View.GONE);
        }

        if (new Module(Module.USER_SCHEDULE).isEnabled()) {
            holder.addButton.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so a recycled row never keeps the add or
            // remove action of the item it showed before.
            if(ScheduleFacade.getInstance().isFavorite(item)) {
                holder.addButton.setImageResource(R.drawable.switch_on);
                holder.addButton.setOnClickListener(new RemoveActivityListener(this, item));
            } else {
                holder.addButton.setImageResource(R.drawable.switch_off);
                holder.addButton.setOnClickListener(new AddActivityListener(this, item));
            }
        } else {
            // INVISIBLE keeps the button's space, so rows line up whether or not the user schedule
            // module is on; the listener is dropped as well.
            holder.addButton.setVisibility(View.INVISIBLE);
            holder.addButton.setOnClickListener(null);
        }

        return convertView;
    }
}

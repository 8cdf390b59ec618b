/*
 * Detail fragment for dates of interest. After the shared rendering it hides the schedule button
 * and hours block, shows the day block and the add-to-calendar control, and addToCalendar passes
 * the date to a calendar app as an all-day event through an edit intent.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Intent;
import android.view.View;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.schedule.DateItem;
import com.zalvarex.calnono.schedule.ScheduleItem;

public class DatesInterestDetailFragmentVC extends AbstractEventDetailFragmentVC {


    @Override
    public final void showItem(ScheduleItem item, boolean hideFooter) {
        // Requires a DateItem or null; other ScheduleItem types make this cast throw
        // ClassCastException.
        showDate((DateItem) item, hideFooter);
    }


    public final void showDate(final DateItem date, boolean hideFooter) {

        // The parent runs first so the views below exist; its DateItem branch has already filled
        // day, month and year.
        super.showItem(date, hideFooter);

        View contentView = getView();
        if (contentView != null) {

            // hide buttons
            contentView.findViewById(R.id.button_add_schedule).setVisibility(View.GONE);
            contentView.findViewById(R.id.date_hours_container).setVisibility(View.GONE);
            contentView.findViewById(R.id.date_day_container).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.button_add_calendar).setOnClickListener(new DateInterestClickListener(this, date));
            // Shown explicitly, whatever its visibility is in the layout.
            contentView.findViewById(R.id.container_add_calendar).setVisibility(View.VISIBLE);

        }
    }


    protected final void addToCalendar(DateItem date) {
        if (date != null) {
            // Any exception, such as no app handling the intent, is dropped and nothing is shown.
            try {
                // ACTION_EDIT with the event item type asks an app that edits calendar events to
                // open one prefilled with these extras.
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra("beginTime", date.getDate().getTime());
                intent.putExtra("allDay", true);
                // The end is one hour after the start: 1000 * 60 * 60 = 3,600,000 milliseconds
                // added to the start time.
                intent.putExtra("endTime", date.getDate().getTime() + 1000 * 60 * 60);
                intent.putExtra("title", date.getLabel());
                intent.putExtra("description", date.getFormatPattern());
                startActivity(intent);
            } catch (Exception ex) {
                // ignored
            }
        }
    }


}

/*
 * Shows the schedule menu with two rows, one opening the event's days and one the dates of
 * interest, plus a home button. bindRow fills each row's icon and texts before its click listener
 * is attached.
 */
package com.zalvarex.calnono.schedule.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;

public class ScheduleVC extends Activity {

    private View daysButton;
    private View datesButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the findViewById lookups below return null without this layout, and
        // bindRow would then fail.
        setContentView(R.layout.schedule);

        daysButton = findViewById(R.id.button_schedule_days_event);
        bindRow(daysButton, R.drawable.icon_days_event, R.string.days_of_the_event, R.string.days_event_subtitle);
        daysButton.setOnClickListener(new OpenActivitiesClickListener(this));

        datesButton = findViewById(R.id.button_schedule_dates_interest);
        bindRow(datesButton, R.drawable.icon_dates_interest, R.string.dates_of_interest, R.string.dates_interest_subtitle);
        datesButton.setOnClickListener(new OpenDatesInterestClickListener(this));

        // The home listener receives this activity at construction, as the row listeners do.
        findViewById(R.id.home_button).setOnClickListener(new OpenMainMenuClickListener(this));
    }

    /**
     * Fills a row's icon, title and subtitle, and is used for both rows. The row must contain
     * row_icon, row_text and row_subtitle, or the call fails with a NullPointerException.
     */
    private static void bindRow(View row, int icon, int title, int subtitle) {
        ((ImageView)row.findViewById(R.id.row_icon)).setImageResource(icon);
        ((TextView)row.findViewById(R.id.row_text)).setText(title);
        ((TextView)row.findViewById(R.id.row_subtitle)).setText(subtitle);
    }

    /**
     * These lifecycle overrides only delegate to Activity and add no behaviour of their own.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

/*
 * Hands three schedule days straight to ScheduleFacade, with no server, and opens the day screen
 * on the day whose event id is 8. The test then checks that the title shows that day's number and
 * month name, and that only its tab gets the current-day colour.
 */
package com.zalvarex.calnono.schedule.ui;

import static com.zalvarex.calnono.AppDriver.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.LocaleUtils;
import com.zalvarex.calnono.api.CountedCollection;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleDayCache;
import com.zalvarex.calnono.schedule.ScheduleFacade;

import java.text.DateFormatSymbols;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayExplorerTest {

    /** A day passed in gets its tab highlighted, and a December day its month name. */
    @Test
    public void passedInDayHasItsTabAndMonthName() {
        // The title checks below bear out that id 8 is the 1st of December 2030 and sits second of
        // the three days.
        ScheduleFacade.getInstance().submit(new CountedCollection<ScheduleDay>(Arrays.asList(
                ScheduleDayCache.obtain(7, 30, 11, 2030), ScheduleDayCache.obtain(8, 1, 12, 2030),
                ScheduleDayCache.obtain(9, 2, 12, 2030)), 1), null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitiesMainVC.class)
                .putExtra(ScheduleDay.DAY_EVENT_ID_EXTRA, 8L);
        Activity days = start(ActivitiesMainVC.class, intent);

        assertEquals("1", ((TextView) days.findViewById(R.id.day_title_day)).getText().toString());
        // getMonths() is zero-based, so index 11 is December, named in the app's preferred locale.
        assertEquals(new DateFormatSymbols(LocaleUtils.getPreferredLocale()).getMonths()[11],
                ((TextView) days.findViewById(R.id.day_title_month)).getText().toString());
        ViewGroup tabs = (ViewGroup) days.findViewById(R.id.days_container_scroll);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            // The first tab keeps its label as child 1 and the others as child 0, so the label's
            // index depends on the tab.
            TextView label = (TextView) tab.getChildAt(i == 0 ? 1 : 0);
            // Only tab 1, the day passed in, must have the current-day colour. Every other tab
            // must have the other-days colour.
            assertEquals(days.getResources().getColor(i == 1 ? R.color.current_day_color : R.color.other_days_color),
                    label.getCurrentTextColor());
        }
    }
}

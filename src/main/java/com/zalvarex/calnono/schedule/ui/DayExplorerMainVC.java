/*
 * Builds a horizontal strip of day tabs from AppDatabase's days and picks one day. It highlights
 * and centers that day's tab, fills the day header and hands the day to the subclass through
 * onDaySelected. The pick comes from saved state, then the intent extra, then the first day dated
 * today or later, then the first day. selectedDay and selectedView are shared with subclasses and
 * with each tab's click listener, which gets this activity and the strip.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.LocaleUtils;
import com.zalvarex.calnono.fragments.FragmentMainListVC;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class DayExplorerMainVC extends FragmentMainListVC {

    /**
     * Marks each tab's label for findViewWithTag; a plain Object equals only itself, so no other
     * tag can match.
     */
    private final Object tagKey = new Object() ;
    protected ScheduleDay selectedDay = null ;
    /**
     * Stays null when the chosen day has no tab, as with a restored id missing from the current
     * days.
     */
    protected View selectedView = null ;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM", LocaleUtils.getPreferredLocale()) ;

    // ACTIVITY LIFECYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing here sets a content view, so the strip's layout must be in place once the
        // superclass has run.
        super.onCreate(savedInstanceState);

        // A saved id wins over the intent extra, which is read only if selectedDay is still null;
        // -1 is passed when a key is absent.
        if (selectedDay == null && savedInstanceState != null)
            selectedDay = ScheduleFacade.getInstance().findDay(savedInstanceState.getLong(ScheduleDay.DAY_EVENT_ID_EXTRA, -1));
        if (selectedDay == null)
            selectedDay = ScheduleFacade.getInstance().findDay(getIntent().getLongExtra(ScheduleDay.DAY_EVENT_ID_EXTRA, -1));

        ScheduleFacade.getInstance();
        ArrayList<ScheduleDay> days = AppDatabase.getInstance().getDays() ;
        ViewGroup scroller = (ViewGroup)findViewById(R.id.days_container_scroll);
        // Leaves only this pass's tabs, which the fallback below relies on when it reads the child
        // count and child 0.
        scroller.removeAllViews();
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 1f ;

        if (days != null) {
            if (days.size() != 0) {
                // Guards the loop only against code that also locks this same list.
                synchronized (days) {
                    boolean selectedFound = selectedDay != null ;
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    today.set(Calendar.SECOND, 0);
                    today.set(Calendar.MILLISECOND, 0);
                    Date todayDate = today.getTime();
                    for (int i = 0; i < days.size(); i++) {
                        ScheduleDay day = days.get(i) ;
                        Context context = scroller.getContext() ;

                        String dayText = dateFormat.format(day.toDate());
                        // A divider goes before the first tab and after each tab, so three days
                        // show as divider, A, divider, B, divider, C, divider.
                        boolean isFirst = i == 0 ;
                        boolean isLast = i == days.size() - 1 ;

                        LinearLayout dayTabContainer = new LinearLayout(context);
                        dayTabContainer.setGravity(Gravity.CENTER);
                        dayTabContainer.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER ;
                        int margin = getResources().getDimensionPixelSize(R.dimen.day_explorer_divisor_margins);
                        layoutParams.setMargins(margin, 0, margin, 0);
                        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
                        textLayoutParams.weight = 1f ;

                        ImageView divisor1 = null ;
                        if (isFirst) {
                            divisor1 = new ImageView(context);
                            divisor1.setImageResource(R.drawable.divisor_vertical_small);
                            divisor1.setAdjustViewBounds(true);
                            divisor1.setLayoutParams(layoutParams);
                            dayTabContainer.addView(divisor1);
                        }

                        TextView dayTextView = new TextView(context);
                        dayTextView.setSingleLine(true);
                        dayTextView.setText(dayText);
                        // Applied before the explicit color, typeface and size, which the style
                        // would otherwise replace.
                        dayTextView.setTextAppearance(context, android.R.style.TextAppearance_Large);
                        dayTextView.setTag(tagKey);
                        dayTextView.setGravity(Gravity.CENTER);
                        dayTextView.setTextColor(getResources().getColor(R.color.other_days_color));
                        dayTextView.setLayoutParams(textLayoutParams);
                        dayTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        dayTabContainer.addView(dayTextView);

                        ImageView divisor2 = new ImageView(context);
                        divisor2.setImageResource(R.drawable.divisor_vertical_small);
                        divisor2.setAdjustViewBounds(true);
                        if (isLast)
                            divisor2.setLayoutParams(layoutParams);
                        dayTabContainer.addView(divisor2);

                        dayTabContainer.setLayoutParams(buttonParams);

                        // A restored or passed-in day counts as found, so this block never
                        // overrides it and only its tab is taken. Otherwise each tab becomes the
                        // tentative selection until one dated today or later stops the search.
                        if (selectedView == null && selectedDay != null && selectedDay.getId() == day.getId())
                            selectedView = dayTabContainer ;
                        if (!selectedFound) {
                            // With days on the 1st, 2nd and 3rd and today the 2nd, the 1st is
                            // taken first. The 2nd then stops the search if its toDate equals
                            // today's midnight.
                            if (day.toDate().equals(todayDate) || day.toDate().getTime() > new Date().getTime()) {
                                selectedFound = true ;
                            }
                            selectedView = dayTabContainer ;
                            selectedDay = day ;
                        }

                        // If every day is past, two or more tabs fall back to the first day; the
                        // count excludes the current tab, so a lone past day stays selected.
                        if (i == days.size() - 1 && scroller.getChildCount() > 0 && !selectedFound) {
                            selectedDay = days.get(0);
                            selectedView = scroller.getChildAt(0);
                        }

                        dayTabContainer.setOnClickListener(new DayTabClickListener(this, scroller, day));
                        dayTabContainer.setTag(day);
                        scroller.addView(dayTabContainer);
                    }
                }
            } else {
                CalnonoLogger.logError("Days==null");
            }

            CalnonoLogger.logError((selectedView != null) + " OOO  " + (selectedDay !=null)) ;
            showDay(selectedView, selectedDay);

            // Read after the pick, so the title shows the chosen day instead of the generic days
            // title.
            String title = getScreenTitle() ;
            TextView titleView = (TextView)findViewById(R.id.activity_title);
            titleView.setText(title);

            // Posted to the strip, so it runs on the UI thread about 200 ms after onCreate
            // returns.
            scroller.postDelayed(new DayExplorerDeferredUpdate(this), 200);
        } else {
            CalnonoLogger.logError("Days==null");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the id is saved; onCreate finds the day and its tab again by id, and falls back to
        // the intent when nothing was stored.
        super.onSaveInstanceState(savedInstanceState);
        if (selectedDay != null) {
            savedInstanceState.putLong(ScheduleDay.DAY_EVENT_ID_EXTRA, selectedDay.getId());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Views have no size or position during onCreate, so showDay's scroll there can land
        // wrong; repeating it after layout centers the tab. This also runs when focus is lost.
        super.onWindowFocusChanged(hasFocus);
        if (selectedView != null)
            scrollToView(selectedView);
    }

    // EVENT HANDLERS

    protected abstract void onDaySelected(ScheduleDay day);

    /**
     * Bold in current_day_color or normal in other_days_color; a tab without the tagged label is
     * left as is. showDay only turns highlighting on, so code that changes the selection must
     * clear the old tab.
     */
    protected final void setDayHighlighted(View dayTab, boolean highlighted) {
        View dayTextView = dayTab.findViewWithTag(tagKey);
        if (dayTextView != null && dayTextView instanceof TextView) {
            TextView textView = (TextView)dayTextView ;
            textView.setTypeface(Typeface.SANS_SERIF, highlighted ? Typeface.BOLD : Typeface.NORMAL);
            textView.setTextColor(getResources().getColor(
                    highlighted ? R.color.current_day_color : R.color.other_days_color));
        }
    }

    /**
     * A null tab skips scrolling and highlighting while the header still shows; a null day hides
     * the header and never reaches onDaySelected.
     */
    protected final void showDay(View dayTab, ScheduleDay day) {
        if(dayTab != null) {
            scrollToView(dayTab);
            setDayHighlighted(dayTab, true);
        }

        if(day != null) {
            findViewById(R.id.day_title_container).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.day_title_day)).setText(String.valueOf(day.getDay()));
            TextView monthView = (TextView)findViewById(R.id.day_title_month);
            int month = day.getMonth();
            DateFormatSymbols formatSymbols = new DateFormatSymbols(LocaleUtils.getPreferredLocale());
            String[] months = formatSymbols.getMonths();
            // getMonth is taken as 1 to 12: 3 gives months[2], the third month name in the locale;
            // other values show blank spaces.
            monthView.setText(month > 0 && month <= 12 ? months[month - 1] : "   ");
            ((TextView)findViewById(R.id.day_title_year)).setText(String.valueOf(day.getYear()));
        } else {
            findViewById(R.id.day_title_container).setVisibility(View.GONE);
        }

        if(day != null) {
            // One fade-in of 500 ms is shared by the content and the title and runs when they next
            // draw.
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(500);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            findViewById(R.id.content_wrapper).setAnimation(animation);
            findViewById(R.id.activity_title).setAnimation(animation);

            onDaySelected(day);
        } else {
            CalnonoLogger.logError("Selected day is null");
        }
    }

    private void scrollToView(View view) {
        HorizontalScrollView scroller = (HorizontalScrollView)findViewById(R.id.days_scroller);

        // Centers the tab: left 600, width 200 and a 400-wide scroller give 600 - 200 + 100 = 500,
        // so 500 to 900 shows around the tab center at 700; scrollTo clamps values near the start.
        int posX = view.getLeft();
        posX -= scroller.getWidth() / 2;
        posX += view.getWidth() / 2;

        scroller.scrollTo(posX, 0);
    }

    @Override
    public final String getScreenTitle() {
        return selectedDay != null ? selectedDay.format() : getString(R.string.days_of_the_event);
    }
}

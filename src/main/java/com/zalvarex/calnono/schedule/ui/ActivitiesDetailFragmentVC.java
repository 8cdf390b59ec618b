/*
 * Detail fragment for activities and speeches that adds a personal-schedule toggle on top of the
 * shared event rendering. showActivity lets the parent build the views first, then, when the user
 * schedule module is enabled, shows the add button and paints it from the item's favorite state in
 * ScheduleFacade. toggleSchedule flips that state, shows a toast and repaints the same button.
 */
package com.zalvarex.calnono.schedule.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Module;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.ScheduleItem;
import com.zalvarex.calnono.schedule.TimedScheduleItem;

public class ActivitiesDetailFragmentVC extends AbstractEventDetailFragmentVC {


	@Override
	public final void showItem(ScheduleItem item, boolean hideFooter) {
        // Callers must pass a TimedScheduleItem or null; any other ScheduleItem makes this cast
        // throw ClassCastException.
        showActivity((TimedScheduleItem) item, hideFooter);
    }


    public final void showActivity(final TimedScheduleItem activity, boolean hideFooter) {

        // Must run first, because it inflates the views that the button lookup below reads.
        super.showItem(activity, hideFooter);

        if (activity != null) {
            View contentView = getView();
            if (contentView != null) {

                // wire up button only if enabled
                ImageButton addButton = (ImageButton) contentView.findViewById(R.id.button_add_schedule);
                // Layouts without this button skip the schedule toggle entirely.
                if (addButton != null) {

                    if (new Module(Module.USER_SCHEDULE).isEnabled()) {
                        addButton.setVisibility(View.VISIBLE);
                        addButton.setOnClickListener(new ActivityDetailClickListener(this, activity));
                        updateScheduleIcon(activity, addButton);
                    } else {
                        // hide button
                        addButton.setVisibility(View.GONE);
                    }
                }
            }
        }
	}


	protected final void toggleSchedule(TimedScheduleItem activity, ImageButton button) {
        if (activity != null) {
            ScheduleFacade facade = ScheduleFacade.getInstance();

            // The toast follows the state before the change: an existing favorite is removed,
            // anything else is added.
            if (facade.isFavorite(activity)) {
                Toast.makeText(getActivity(), R.string.activity_removed_my_schedule, Toast.LENGTH_SHORT).show();
                facade.removeFavorite(activity);
            } else {
                Toast.makeText(getActivity(), R.string.activity_added_my_schedule, Toast.LENGTH_SHORT).show();
                facade.addFavorite(activity);
            }

            // Repaints from the facade's state after the change instead of assuming which way the
            // toggle went.
            updateScheduleIcon(activity, button);
        }
	}


	/**
	 * Reads the favorite state fresh on each call: switch_on for favorites, switch_off otherwise.
	 */
	private static void updateScheduleIcon(TimedScheduleItem activity, ImageButton button) {
        ScheduleFacade facade = ScheduleFacade.getInstance();
        if (facade.isFavorite(activity)) {
            button.setImageResource(R.drawable.switch_on);
        } else {
            button.setImageResource(R.drawable.switch_off);
        }
    }
}

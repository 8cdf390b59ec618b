/*
 * Fills a detail screen for one schedule item. showItem clears the fragment's root view and
 * inflates a speech layout for a ScheduleEvent or the generic event layout for anything else, then
 * writes the title, info and date fields into whatever was inflated. For events it also loads
 * speakers from AppDatabase, builds one button per speaker, and wires each link button only when
 * its event field passes URLUtil.isValidUrl. The subclasses in this package call showItem through
 * super and then adjust the same inflated views, so it must run before their own lookups. hide
 * only changes the root's visibility and keeps its content.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.schedule.DateItem;
import com.zalvarex.calnono.schedule.ScheduleEvent;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.ScheduleItem;
import com.zalvarex.calnono.schedule.TimedScheduleItem;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.util.ArrayList;

public abstract class AbstractEventDetailFragmentVC extends AbstractDetailFragment {


    @Override
	protected final int getLayoutId(){
		// Layout handed to the base class; showItem later replaces the root's children with
		// freshly inflated content, so ids looked up afterwards resolve inside the new child.
		return R.layout.abstract_event_detail;
	}


    /**
     * Only logs when item is null, and does nothing while the fragment has no view yet. Callers
     * inside the list screens pass true for hideFooter, while the stand-alone detail activities
     * pass false.
     */
    public void showItem(ScheduleItem item, boolean hideFooter) {
		if (item != null) {
            View contentView = getView();
            if (contentView != null) {
                // Undoes an earlier hide(), which only set the root to GONE.
                contentView.setVisibility(View.VISIBLE);

                if (item instanceof ScheduleEvent) {
                    ScheduleEvent event = (ScheduleEvent) item;
                    ViewGroup container = (ViewGroup) getView();
                    // Clearing first stops repeated calls from stacking one inflated layout per
                    // shown item inside the root.
                    container.removeAllViews();
                    // Inflated with a null parent, so the layout parameters of the inflated root
                    // element are not applied; findViewById on contentView below reaches into this
                    // new child.
                    View v = getLayoutInflater(null).inflate(R.layout.speech_detail, null);
                    container.addView(v);

                    ScheduleFacade.getInstance();
                    ArrayList<Speaker> speakers = AppDatabase.getInstance().getSpeakersForSpeech(event);
                    TextView speakersLabel = (TextView) contentView.findViewById(R.id.speakers_label);
                    View speakersContainer = contentView.findViewById(R.id.speech_speakers);

                    // A null or empty speaker list hides the whole speakers block instead of
                    // showing a bare label.
                    if (speakers != null && speakers.size() != 0) {
                        speakersContainer.setVisibility(View.VISIBLE);

                        // Exactly one speaker picks the singular string and any other count the
                        // plural; two speakers, for example, give the plural string followed by a
                        // colon.
                        String label = getString(speakers.size() == 1 ? R.string.speaker : R.string.speakers);
                        speakersLabel.setText(label + ":");

                        addSpeakerButtons((ViewGroup) contentView.findViewById(R.id.speakers_container), speakers);
                    } else {
                        speakersContainer.setVisibility(View.GONE);
                    }

                    // Each of the four link buttons gets a click listener only when its event
                    // field is non-null and a valid URL; otherwise the button is disabled.
                    String location = event.getLocation();
                    if (location != null && URLUtil.isValidUrl(location)) {
                        contentView.findViewById(R.id.speech_button_slides).setOnClickListener(
                                new OpenDocumentClickListener(this, location));
                    } else {
                        contentView.findViewById(R.id.speech_button_slides).setEnabled(false);
                    }

                    String name = event.getName();
                    if (name != null && URLUtil.isValidUrl(name)) {
                        contentView.findViewById(R.id.speech_button_questions).setOnClickListener(
                                new OpenUrlClickListener(this, name));
                    } else {
                        contentView.findViewById(R.id.speech_button_questions).setEnabled(false);
                    }

                    String website = event.getWebsite();
                    if (website != null && URLUtil.isValidUrl(website)) {
                        contentView.findViewById(R.id.speech_button_questionary).setOnClickListener(
                                new OpenUrlAltClickListener(this, website));
                    } else {
                        contentView.findViewById(R.id.speech_button_questionary).setEnabled(false);
                    }

                    String description = event.getDescription();
                    if (description != null && URLUtil.isValidUrl(description)) {
                        contentView.findViewById(R.id.speech_button_feedback).setOnClickListener(
                                new OpenUrlOtherClickListener(this, description));
                    } else {
                        contentView.findViewById(R.id.speech_button_feedback).setEnabled(false);
                    }


                } else {
                    ViewGroup container = (ViewGroup) getView();
                    container.removeAllViews();
                    View v = getLayoutInflater(null).inflate(R.layout.abstract_event_detail, null);
                    container.addView(v);
                }
                // The footer is only hidden here, never shown again, but each call inflates a new
                // layout, so it starts from its layout default every time.
                if (hideFooter) {
                    contentView.findViewById(R.id.detail_footer).setVisibility(View.GONE);
                }

                ((TextView) contentView.findViewById(R.id.detail_title)).setText(item.getLabel());
                ((TextView) contentView.findViewById(R.id.detail_info)).setText(item.getFormatPattern());

                // Date labels get day, month and a two-digit year: 2019 shows as 19 because of the
                // modulo 100. Timed items read these from getDay() and also fill start and end
                // times, while a DateItem supplies them directly.
                if (item instanceof TimedScheduleItem) {
                    ((TextView) contentView.findViewById(R.id.label_date_day)).setText(String.valueOf(((TimedScheduleItem) item).getDay().getDay()));
                    ((TextView) contentView.findViewById(R.id.label_date_month)).setText(String.valueOf(((TimedScheduleItem) item).getDay().getMonth()));
                    ((TextView) contentView.findViewById(R.id.label_date_year)).setText(String.valueOf(((TimedScheduleItem) item).getDay().getYear() % 100));
                    ((TextView) contentView.findViewById(R.id.event_date_start)).setText(item.formatDate());

                    // A null time label hides the whole end-time container rather than leaving an
                    // empty field.
                    String extraLabel = ((TimedScheduleItem) item).getTimeLabel();
                    if (extraLabel != null) {
                        ((TextView) contentView.findViewById(R.id.event_date_end)).setText(extraLabel);
                    } else {
                        contentView.findViewById(R.id.end_day_container).setVisibility(View.GONE);
                    }

                    // hide button
                    View addContainer = contentView.findViewById(R.id.container_add_calendar);
                    // The calendar container may be absent from the inflated layout, so it is
                    // looked up and hidden only when present.
                    if (addContainer != null) {
                        addContainer.setVisibility(View.GONE);
                    }

                } else if (item instanceof DateItem) {
                    ((TextView) contentView.findViewById(R.id.label_date_day)).setText(String.valueOf(((DateItem) item).getDay()));
                    ((TextView) contentView.findViewById(R.id.label_date_month)).setText(String.valueOf(((DateItem) item).getMonth()));
                    ((TextView) contentView.findViewById(R.id.label_date_year)).setText(String.valueOf(((DateItem) item).getYear() % 100));
                }
            }
		} else {
			// A null item leaves the view showing whatever it showed before.
			CalnonoLogger.logError("Item is null");
		}
	}


    /**
     * Rebuilds the speaker buttons from scratch, one per list entry in list order, each opening
     * its own speaker through OpenSpeakerClickListener.
     */
    private void addSpeakerButtons(ViewGroup container, ArrayList<Speaker> speakers) {
        container.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        Resources res = container.getResources();
        // Left, top and right margins come from dimension resources and the bottom is zero, so
        // consecutive buttons are separated by the inter-block margin above each one.
        params.setMargins(res.getDimensionPixelSize(R.dimen.content_margin_left),
                res.getDimensionPixelSize(R.dimen.detail_inter_block_margin),
                res.getDimensionPixelSize(R.dimen.content_margin_right),
                0);

        for (int i = 0; i < speakers.size(); i++) {
            Speaker speaker = speakers.get(i);
            Button b = new Button(container.getContext());
            b.setText(speaker.getName());

            // Every button shares this one params object, so all get identical size and margins.
            b.setLayoutParams(params);
            b.setOnClickListener(new OpenSpeakerClickListener(this, speaker));
            container.addView(b);
        }
    }


	/**
	 * Hides without clearing content, so another showItem call is needed to refresh it; does
	 * nothing before the view exists.
	 */
	public final void hide() {
        View contentView = getView();
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
	}

	
}

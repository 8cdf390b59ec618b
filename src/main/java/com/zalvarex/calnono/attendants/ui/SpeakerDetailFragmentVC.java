/*
 * Detail fragment for one speaker. showSpeaker fills the fragment's view with the name and an
 * optional title. It adds one button per speech found in AppDatabase, wires the recommend button,
 * and starts SpeakerImageLoaderThread to fetch the photo in the background. The speaker field
 * holds whatever speaker was last shown, and helper classes in this package can read it.
 * showSpeaker needs the fragment's view to exist already, so it must be called after the view is
 * created.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.schedule.ScheduleEvent;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

public class SpeakerDetailFragmentVC extends AbstractDetailFragment {

    //@formatter:off
    Speaker speaker;
    //@formatter:on

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.speaker_detail;
    }

    /**
     * Obtains speaker's info to show it.
     *
     * @param speaker Speaker to show info about.
     */
    public final void showSpeaker(Speaker speaker) {
        // A null speaker leaves the view and the stored speaker unchanged.
        if (speaker != null) {
            final View view = getView();
            // If the view does not exist yet, nothing happens and the speaker is not stored.
            if (view != null) {
                view.setVisibility(View.VISIBLE);

                // The speaker is stored only after the view is known to exist, so the field always
                // matches what is on screen.
                this.speaker = speaker;

                final TextView name = (TextView) view.findViewById(R.id.detail_title);
                name.setText(speaker.getName());

                String title = speaker.getTitle();
                // A null title hides the info line instead of leaving text from an earlier
                // speaker.
                if (title != null) {
                    TextView titleTextView = (TextView) view.findViewById(R.id.detail_info);
                    titleTextView.setText(title);
                    titleTextView.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) view.findViewById(R.id.detail_info)).setVisibility(View.GONE);
                }

                TextView speechesTitle = (TextView) view.findViewById(R.id.speaker_speeches_title);

                ScheduleFacade.getInstance();
                // The speeches are read from AppDatabase for this speaker, and the list may be
                // null.
                ArrayList<ScheduleEvent> speeches = AppDatabase.getInstance().getSpeechesForSpeaker(speaker);
                ViewGroup speechesContainer = (ViewGroup) view.findViewById(R.id.speeches_container);
                View speechesRow = view.findViewById(R.id.speaker_speeches);
                // A null list and an empty list both hide the whole speeches row.
                if (speeches != null && speeches.size() > 0) {
                    speechesRow.setVisibility(View.VISIBLE);
                    // One speech selects the singular label and any larger count the plural, and a
                    // colon is appended. Two speeches, for example, give the plural text followed
                    // by a colon.
                    int speechesTitleRes = speeches.size() == 1 ? R.string.speech : R.string.speeches;
                    speechesTitle.setText(getString(speechesTitleRes) + ":");
                    addSpeeches(speechesContainer, speeches);
                } else {
                    speechesRow.setVisibility(View.GONE);
                }

                View shareButton = view.findViewById(R.id.button_recommend);
                // A new listener is set on every call, so the button always shares the speaker
                // shown now.
                shareButton.setOnClickListener(new SpeakerShareClickListener(this, speaker));

                final ImageView imageView = (ImageView) view.findViewById(R.id.detail_image);
                // The old image is cleared before loading starts, so the previous speaker's photo
                // is not shown while the new one loads.
                imageView.setImageBitmap(null);
                (new SpeakerImageLoaderThread(this, speaker, view)).start();
            }
        }
    }

    private void addSpeeches(final ViewGroup container, final ArrayList<ScheduleEvent> speeches) {
        // Old buttons are removed first, so repeated calls do not stack speeches from earlier
        // speakers.
        container.removeAllViews();

        // One params object, with full width and wrapped height, is shared by every button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

        // Set margins
        Resources res = container.getResources();
        // Left, top and right margins come from dimension resources. The bottom margin is 0, so
        // the top margin alone separates stacked buttons.
        Rect padding = new Rect(
            res.getDimensionPixelSize(R.dimen.content_margin_left),
            res.getDimensionPixelSize(R.dimen.detail_inter_block_margin),
            res.getDimensionPixelSize(R.dimen.content_margin_right),
            0);
        params.setMargins(padding.left, padding.top, padding.right, padding.bottom);

        // Buttons are added in list order, and each one opens its own speech through
        // SpeakerSpeechClickListener.
        for (int i = 0; i < speeches.size(); i++) {
            ScheduleEvent speech = speeches.get(i);
            Button button = new Button(container.getContext());
            button.setText(speech.getLabel());
            button.setLayoutParams(params);
            button.setOnClickListener(new SpeakerSpeechClickListener(this, speech));
            container.addView(button);
        }
    }


}

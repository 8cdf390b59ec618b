/*
 * Activity that shows three rows leading to the companies, speakers and attendants screens, plus a
 * home button. onCreate sets the layout, fills each row's icon, title and subtitle through
 * setupRow, and attaches one click listener per row. onActivityResult opens the attendants list
 * only when the user is logged in and the request code is 1. Other codes, and results that arrive
 * while logged out, are ignored. The lifecycle overrides further down only call the superclass.
 */
package com.zalvarex.calnono.attendants.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.Credentials;

/**
 * The activity in charge of showing entry points for companies, speakers and attendants.
 */
public class ParticipantsPlusVC extends Activity {

    //@formatter:off
    private View companiesButton;
    private View speakersButton;
    private View attendantsButton;
    //@formatter:on

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The content view must be set before the findViewById calls below, or those lookups
        // return null.
        setContentView(R.layout.participants);

        // Companies Row set up
        this.companiesButton = findViewById(R.id.button_attendants_companies);
        setupRow(this.companiesButton, R.drawable.icon_companies, R.string.attending_companies,
            R.string.attending_companies_subtitle);
        this.companiesButton.setOnClickListener(new OpenCompaniesListener(this));

        // Speakers Row set up
        this.speakersButton = findViewById(R.id.button_attendants_speakers);
        setupRow(this.speakersButton, R.drawable.icon_speakers, R.string.speakers, R.string.speakers_subtitle);
        this.speakersButton.setOnClickListener(new OpenSpeakersListener(this));

        // Attendants Row set up
        this.attendantsButton = findViewById(R.id.button_attendants_participants);
        setupRow(this.attendantsButton, R.drawable.icon_attendants, R.string.attendants, R.string.attendants_subtitle);
        // Unlike the other rows, the attendants row is handed to
        // ParticipantsAttendantClickListener.
        this.attendantsButton.setOnClickListener(new ParticipantsAttendantClickListener(this));

        // Home Row set up
        findViewById(R.id.home_button).setOnClickListener(
            new ParticipantsHomeClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The login check comes before the request code, so a result with code 1 while logged out
        // opens nothing.
        if (Credentials.isLoggedIn()) {
            switch (requestCode) {
            case 1:
                Intent intent = new Intent(this, AttendantMainVC.class);
                startActivity(intent);
                break;
            default:
                break;
            }
        }
    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each row view must contain row_icon, row_text and row_subtitle children, the same ids the
     * list adapters look up. It is static because it touches only the view it is given.
     */
    private static void setupRow(final View view, int iconRes, int titleRes, int subtitleRes) {
        final ImageView icon = (ImageView) view.findViewById(R.id.row_icon);
        icon.setImageResource(iconRes);
        final TextView title = (TextView) view.findViewById(R.id.row_text);
        title.setText(titleRes);
        final TextView subtitle = (TextView) view.findViewById(R.id.row_subtitle);
        subtitle.setText(subtitleRes);
    }

}

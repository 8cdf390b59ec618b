/*
 * Keeps the parent participants screen unchanged. After the parent's onCreate has run, it hides
 * the attendants button with GONE, so the button takes no space in the layout.
 */
package com.zalvarex.calnono.attendants.ui;

import android.os.Bundle;
import android.view.View;

import com.calnono.valenciadedonjuan.R;

/**
 * The participants screen without attendant profiles: only the companies and speakers rows.
 */
public final class ParticipantsVC extends ParticipantsPlusVC {

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        findViewById(R.id.button_attendants_participants).setVisibility(View.GONE);
    }

}

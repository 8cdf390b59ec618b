/*
 * Forwards a click to the owning GuideMapVC so it can share the company captured when this
 * listener was built.
 */
package com.zalvarex.calnono.maps.ui;

import android.view.View;

import com.zalvarex.calnono.attendants.Company;

final class AttendantClickListener implements View.OnClickListener {

    final GuideMapVC owner;
    /**
     * Fixed at construction, so each company's view needs its own listener.
     */
    private final Company attendant;

    @Override
    public final void onClick(View v) {
        owner.shareCompany(attendant);
    }

    AttendantClickListener(GuideMapVC owner, Company attendant) {
        this.owner = owner;
        this.attendant = attendant;
    }
}

package com.zalvarex.calnono.attendants.ui;

import android.app.Activity;

import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.maps.MapRepository;
import com.zalvarex.calnono.maps.Stand;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Thread to load company-related stands.
 */
final class CompanyMapLoader extends Thread {

    //@formatter:off
    final CompanyDetailFragmentVC fragment;
    private final Company company;
    //@formatter:on

    /**
     * Thread to load company-related stands.
     * @param company Company to search stands for.
     */
    CompanyMapLoader(CompanyDetailFragmentVC fragment, Company company) {
        this.fragment = fragment;
        this.company = company;
    }

    @Override
    public final void run() {
        MapRepository mapRepository = MapRepository.getInstance();
        //Obtain the stands linked to the Company
        Collection<Stand> stands = mapRepository.getByAttendant(this.company);
        ArrayList<Stand> standArray = (stands != null) ? new ArrayList<Stand>(stands) : null;

        // A detached fragment has no activity, and then the loaded stands are dropped.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new CompanyMapUpdater(this, this.company, standArray));
        }
    }
}

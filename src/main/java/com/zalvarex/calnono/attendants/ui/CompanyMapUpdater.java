/*
 * Runs on the UI thread after CompanyMapLoader has fetched a company's stands, and shows or hides
 * the see-on-map container in the detail fragment's view. It updates only if the fragment still
 * shows the same company and still has a view. While the loader ran, the fragment may have
 * switched company or lost its view.
 */
package com.zalvarex.calnono.attendants.ui;

import android.view.View;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.maps.Stand;

import java.util.ArrayList;

final class CompanyMapUpdater implements Runnable {

    final CompanyMapLoader loader;
    private final Company company;
    private final ArrayList<Stand> stands;

    /**
     * Re-sets the onclick listener on the See On Map button.
     * @param loader Calling thread.
     * @param company Company that held the stands.
     * @param stands Stands to show.
     */
    CompanyMapUpdater(CompanyMapLoader loader, Company company, ArrayList<Stand> stands) {
        this.loader = loader;
        this.company = company;
        this.stands = stands;
    }

    @Override
    public final void run() {
        if (this.loader.fragment.company != null && this
            .loader.fragment.company.equals(this.company)) {
            View view = this.loader.fragment.getView();
            if (view != null) {
                View seeMapButton = view.findViewById(R.id.button_company_see_map);
                View seeMapContainer = view.findViewById(R.id.company_see_map_container);

                // A null list and an empty list are handled alike. The container is hidden and any
                // earlier listener is removed, so a stale stand list can no longer be opened.
                if (this.stands == null || this.stands.size() == 0) {
                    seeMapContainer.setVisibility(View.GONE);
                    seeMapButton.setOnClickListener(null);
                } else {
                    seeMapContainer.setVisibility(View.VISIBLE);
                    // The new listener keeps this updater, and through it reaches the fragment to
                    // open maps.
                    seeMapButton.setOnClickListener(new CompanyMapClickListener(this, this.stands, this.company));
                }
            }
        }
    }
}

/*
 * Sponsors list screen built on FragmentMainListVC. It supplies the master and detail fragments,
 * the layout and the title. A chosen sponsor goes either to SponsorsDetailActivityVC by id or into
 * the detail pane.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.fragments.FragmentMainListVC;
import com.zalvarex.calnono.sponsors.Sponsor;

public class SponsorsMainVC extends FragmentMainListVC {
    @Override
    protected final AbstractDetailFragment getDetailFragment() {
        // Returns null when the layout has no details fragment; a fragment of another type would
        // fail the cast.
        return (SponsorsDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
    }

    @Override
    protected final AbstractMasterListFragment getMasterFragment() {
        return (SponsorsMasterFragmentVC) getSupportFragmentManager().findFragmentById(R.id.master);
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.module_string_sponsors);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.sponsors_main;
    }

    @Override
    protected final void onItemSelected(final Object item) {
        // Only the id travels in the intent, under the sponsor_id key that
        // SponsorsDetailActivityVC reads back.
        final Sponsor sponsor = (Sponsor) item;
        final Intent showDetails = new Intent(this, SponsorsDetailActivityVC.class);
        showDetails.putExtra("sponsor_id", sponsor.getId());
        startActivity(showDetails);
    }

    @Override
    protected final void showDetail(final Fragment detailFragment, final Object item) {
        final Sponsor sponsor = (Sponsor) item;
        // Null items, a missing pane or a detail fragment of another type are ignored.
        if ((sponsor != null) && (detailFragment != null)) {
            if (detailFragment instanceof SponsorsDetailFragmentVC) {
                ((SponsorsDetailFragmentVC) detailFragment).showSponsor(sponsor);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup home button
        findViewById(R.id.home_button).setOnClickListener(new HomeButtonClickListener(this));
    }
}

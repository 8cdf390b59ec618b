/*
 * Single-pane detail screen that reads a sponsor_id extra, the key SponsorsMainVC.onItemSelected
 * sets, and shows that sponsor in its details fragment.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.fragments.AbstractDetailActivity;
import com.zalvarex.calnono.sponsors.Sponsor;
import com.zalvarex.calnono.sponsors.SponsorCache;
import com.zalvarex.calnono.storage.AppDatabase;

public class SponsorsDetailActivityVC extends AbstractDetailActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.sponsors_detail_activity;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain the interest manager instance
        InterestManager.getInstance();

        // Show the selected sponsor
        final long sponsorId = getIntent().getLongExtra("sponsor_id", -1);
        // A live instance from SponsorCache is preferred, and the database is consulted only on a
        // miss. A missing extra gives id -1, and if neither source returns a sponsor the fragment
        // is left as laid out.
        Sponsor theSponsor = SponsorCache.findCached(sponsorId);
        if (theSponsor == null) {
            theSponsor = AppDatabase.getInstance().getSponsor(sponsorId);
        }
        if (theSponsor != null) {
            ((SponsorsDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details))
                    .showSponsor(theSponsor);
        }
    }
}

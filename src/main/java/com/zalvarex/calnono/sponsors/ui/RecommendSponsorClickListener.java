/*
 * Recommend button handler that passes the sponsor captured at creation to the fragment's share
 * dialog; later changes to the shown sponsor do not affect an already attached listener.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.view.View;

import com.zalvarex.calnono.sponsors.Sponsor;

final class RecommendSponsorClickListener implements View.OnClickListener {
    final SponsorsDetailFragmentVC fragment;

    private final Sponsor sponsor;


	RecommendSponsorClickListener(final SponsorsDetailFragmentVC sponsorsDetailFragmentVC, final Sponsor theSponsor) {
        this.fragment = sponsorsDetailFragmentVC;
		sponsor = theSponsor;
	}


	@Override
	public final void onClick(final View v) {
        fragment.shareSponsor(sponsor);
	}
}

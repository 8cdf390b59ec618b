package com.zalvarex.calnono.attendants.ui;

import android.view.View;

import com.zalvarex.calnono.attendants.Company;

/**
 * Recommends the company by launching a social-like activity.
 */
final class CompanyRecommendClickListener implements View.OnClickListener {

    final CompanyDetailFragmentVC fragment;
    private final Company company;

    /**
     * Recommends the company by launching a social-like activity.
     * @param fragment Activity to execute the method on.
     * @param company Company attached to the view.
     */
    CompanyRecommendClickListener(CompanyDetailFragmentVC fragment, Company company) {
        this.fragment = fragment;
        this.company = company;
    }

    @Override
    public final void onClick(View view) {
        // The company is captured when the listener is created. A click shares that company, even
        // if the fragment has since changed.
        this.fragment.shareCompany(this.company);
    }

}

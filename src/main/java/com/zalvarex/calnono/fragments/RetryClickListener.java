/*
 * Click handler for the empty view's retry button; it forwards each click to the fragment's retry
 * method.
 */
package com.zalvarex.calnono.fragments;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final AbstractMasterListFragment fragment;

    RetryClickListener(AbstractMasterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.retry();
    }
}

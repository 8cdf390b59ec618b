/*
 * Background thread that calls createAdapter and hands the adapter and the row to restore to an
 * AdapterApplier on the UI thread.
 */
package com.zalvarex.calnono.fragments;

import android.app.Activity;
import android.widget.ListAdapter;

final class AdapterLoaderThread extends Thread {
    final AbstractMasterListFragment fragment;
    private final int position;

    AdapterLoaderThread(AbstractMasterListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        ListAdapter adapter = fragment.createAdapter();
        Activity activity = fragment.getActivity();
        // If the fragment is detached when loading ends, the result is dropped.
        if (activity != null) {
            activity.runOnUiThread(new AdapterApplier(this, adapter, position));
        }
    }

}

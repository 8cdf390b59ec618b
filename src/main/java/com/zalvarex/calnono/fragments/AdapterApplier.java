/*
 * Runnable posted to the UI thread by AdapterLoaderThread to install a freshly built adapter on
 * its fragment.
 */
package com.zalvarex.calnono.fragments;

import android.widget.ListAdapter;

final class AdapterApplier implements Runnable {
    final AdapterLoaderThread loader;
    private final ListAdapter adapter;
    private final int position;

    AdapterApplier(AdapterLoaderThread loader, ListAdapter adapter, int position) {
        this.loader = loader;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        if (adapter != null) {
            loader.fragment.setListAdapter(adapter);
            // Restores the selection only for an in-range row and only when selection is enabled;
            // with position -1 or a shorter list, nothing is checked or reported.
            if (position >= 0 && position < adapter.getCount()) {
                if (loader.fragment.selectionEnabled){
                    loader.fragment.getListView().setItemChecked(position, true);
                    try {
                        loader.fragment.onItemSelected(adapter.getItem(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs even for a null adapter, so the empty state is updated after every load.
        loader.fragment.showEmptyState();
    }
}

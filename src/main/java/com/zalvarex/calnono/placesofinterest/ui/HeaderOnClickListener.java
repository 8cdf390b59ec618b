/*
 * Listener set on each section header row by PlacesAdapter. Its handler is empty, so clicking a
 * header does nothing.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.view.View;

final class HeaderOnClickListener implements View.OnClickListener {

    final PlacesAdapter adapter;

    HeaderOnClickListener(PlacesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //On click a header
    }
}

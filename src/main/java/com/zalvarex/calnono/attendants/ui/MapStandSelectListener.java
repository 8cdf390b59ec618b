package com.zalvarex.calnono.attendants.ui;

import android.content.DialogInterface;

import com.zalvarex.calnono.maps.Stand;

import java.util.ArrayList;

final class MapStandSelectListener implements DialogInterface.OnClickListener {

    final CompanyMapClickListener clickListener;
    private final ArrayList<Stand> stands;

    /**
     * Opens the map on the stand selected.
     * @param clickListener Parent click listener.
     * @param stands Stands that can be selected.
     */
    MapStandSelectListener(CompanyMapClickListener clickListener, ArrayList<Stand> stands) {
        this.clickListener = clickListener;
        this.stands = stands;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the position in the dialog adapter built from this same list, so it indexes
        // stands directly.
        clickListener.updater.loader.fragment.openStandMap(this.stands.get(which));
    }

}

/*
 * Handles taps on a company's see-on-map button. With one stand it opens that stand's map straight
 * away through the detail fragment, reached via the updater and its loader. With more stands it
 * shows a dialog that lists them and hands the user's pick to MapStandSelectListener. An empty
 * list does nothing.
 */
package com.zalvarex.calnono.attendants.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.maps.Stand;
import com.zalvarex.calnono.maps.ui.MapItemAdapter;

import java.util.ArrayList;

final class CompanyMapClickListener implements View.OnClickListener {

    final CompanyMapUpdater updater;
    private final ArrayList<Stand> stands;
    private final Company company;

    /**
     * Executes the click listener on the See Maps button.
     * @param stands Stands to show.
     */
    CompanyMapClickListener(CompanyMapUpdater updater, ArrayList<Stand> stands, Company company) {
        this.updater = updater;
        this.stands = stands;
        this.company = company;
    }

    @Override
    public final void onClick(View view) {
        // A list of size 1 opens stand 0 directly. Size 0 matches neither branch.
        if (this.stands.size() == 1) {
            this.updater.loader.fragment.openStandMap(this.stands.get(0));
        } else if (this.stands.size() > 1) {
            // Lots of stands
            DialogInterface.OnClickListener mapClickListener = new MapStandSelectListener(this, this.stands);
            // The adapter and the selection listener share one stand list, so tapping row n opens
            // stand n. The title is formatted with the company name.
            new AlertDialog.Builder(this.updater.loader.fragment.getActivity())
                .setAdapter(new MapItemAdapter(this.updater.loader.fragment.getActivity(), this.stands),
                    mapClickListener)
                .setTitle(this.updater.loader.fragment.getString(R.string.multiple_stands_company_message,
                    this.company.getName())).show();
        }
    }
}

/*
 * List screen for dates of interest on top of FragmentMainListVC. A chosen item is either rendered
 * in the details fragment with its footer hidden or opened in DatesInterestDetailActivityVC by its
 * id. Both fragments are fetched by id from the dates_of_interest_main layout, and the screen
 * title and back button are set here.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.fragments.FragmentMainListVC;
import com.zalvarex.calnono.schedule.DateItem;

public class DatesInterestMainVC extends FragmentMainListVC {


    @Override
    protected final void showDetail(
            Fragment detailFragment,
            Object item
    ) {
        // A null item or a detail fragment of another type leaves the detail untouched.
        DateItem dItem = (DateItem) item;
        if (dItem != null && detailFragment != null
                && detailFragment instanceof DatesInterestDetailFragmentVC) {
            ((DatesInterestDetailFragmentVC) detailFragment).showDate(dItem, true);
        }
    }

    @Override
    protected final void onItemSelected(Object item) {
        // The id travels as date_id, which DatesInterestDetailActivityVC uses for its cache
        // and database lookup.
        DateItem dItem = (DateItem) item;

        Intent intent = new Intent(this, DatesInterestDetailActivityVC.class);
        intent.putExtra("date_id", dItem.getId());
        startActivity(intent);
    }

    @Override
    protected final AbstractDetailFragment getDetailFragment() {
        // Returns null when the layout holds no details fragment.
        return (DatesInterestDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
    }

    @Override
    protected final AbstractMasterListFragment getMasterFragment() {
        return (DatesInterestMasterFragmentVC) getSupportFragmentManager().findFragmentById(R.id.master);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back clicks go through DatesInterestBackClickListener with this activity.
        findViewById(R.id.home_button).setOnClickListener(new DatesInterestBackClickListener(this));

    }


    @Override
    protected final int getLayoutId() {
        return R.layout.dates_of_interest_main;
    }

    @Override
    protected final String getScreenTitle() {
        // Read from resources on each call.
        return getString(R.string.dates_of_interest);
    }
}

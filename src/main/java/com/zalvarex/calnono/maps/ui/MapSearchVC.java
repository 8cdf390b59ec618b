/*
 * Stand list screen built on EventListActivity: loadItems fills the list with stands from
 * AppDatabase, and picking one returns its id as stand_id with result code 0. It listens for
 * company updates from AttendantManager from onCreate until onDestroy and refreshes the list on
 * each result.
 */
package com.zalvarex.calnono.maps.ui;

import android.content.Intent;
import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.attendants.AttendantManager;
import com.zalvarex.calnono.maps.Stand;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.ui.EventListActivity;

import java.util.ArrayList;

public class MapSearchVC extends EventListActivity implements ResultListener {

    @Override
    public final void onResult (Object data) {
        // Each company update rebuilds the list on the UI thread.
        refreshOnUiThread();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AttendantManager.getInstance().setCompanyListener(this);

        findViewById(R.id.home_button).setOnClickListener(new SearchHomeClickListener(this));

    }

    @Override
    protected void onPause () {
        super.onPause();
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    @Override
    protected void onStart () {
        super.onStart();
    }

    @Override
    protected void onStop () {
        super.onStop();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        AttendantManager.getInstance().setCompanyListener(null);
    }

    @Override
    protected final void loadItems () {

        // A null stand list leaves the current adapter in place.
        ArrayList stands = AppDatabase.getInstance().getStands();
        if (stands != null) {
            getListView().setAdapter(new MapItemAdapter(this, stands));
        }

    }

    @Override
    protected final void onItemSelected (Object item) {

        // Items that are not stands are ignored and the screen stays open.
        if (item != null && item instanceof Stand) {
            Intent intent = new Intent();
            intent.putExtra("stand_id", ((Stand) item).getId());
            setResult(0, intent);
            finish();
        }

    }

    @Override
    protected final String getEmptyMessage () {

        return getString(R.string.stands_no_stands_yet);

    }

    @Override
    protected final String getTitleText () {

        return getString(R.string.stand);

    }

}

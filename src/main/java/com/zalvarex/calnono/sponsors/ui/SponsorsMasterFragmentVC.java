/*
 * Master list of sponsors that builds its adapter from the database's sponsor list and reloads
 * whenever InterestManager reports a sponsors result. It registers itself as that manager's
 * sponsors listener in onCreate and clears the registration in onDestroy, so results reach it only
 * between those two calls.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

public class SponsorsMasterFragmentVC extends AbstractMasterListFragment implements ResultListener {
    @Override
    protected final String getEmptyMessage() {
        return getString(R.string.sponsors_no_sponsors_yet);
    }

    @Override
    protected final ListAdapter createAdapter() {
        InterestManager.getInstance();
        final ArrayList sponsors = AppDatabase.getInstance().getSponsors();

        // A null list from the database yields a null adapter rather than an empty one.
        if (sponsors != null) {
            return new SponsorsAdapter(getActivity(), sponsors);
        }

        return null;
    }

    @Override
    protected final boolean isRetryVisible() {
        return true;
    }

    @Override
    public final void onResult(final Object result) {
        // Any result triggers reloadSelection, whatever its value.
        this.reloadSelection();
    }

    /**
     * Inflates list_fragment without attaching it, because the fragment manager adds the returned
     * view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // simply return an instance of list_fragment
        return inflater.inflate(R.layout.list_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterestManager.getInstance().setSponsorsListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InterestManager.getInstance().setSponsorsListener(null);
    }
}

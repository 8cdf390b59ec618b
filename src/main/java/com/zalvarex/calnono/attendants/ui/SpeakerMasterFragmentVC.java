/*
 * Master list fragment for speakers. It inflates the shared list layout and builds a
 * SpeakerListAdapter from the speakers stored in AppDatabase. It also supplies the empty-list text
 * and a visible retry option. While the fragment exists, it is the listener on ScheduleFacade, and
 * each result it receives reloads the list selection.
 */
package com.zalvarex.calnono.attendants.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

public class SpeakerMasterFragmentVC extends AbstractMasterListFragment implements ResultListener {

    @Override
    public final void onResult(Object result) {
        reloadSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and set back to null in onDestroy, so the facade stops calling a
        // destroyed fragment.
        ScheduleFacade.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScheduleFacade.getInstance().setListener(null);
    }

    @Override
    protected final ListAdapter createAdapter() {
        ScheduleFacade.getInstance();
        ArrayList<Speaker> speakers = AppDatabase.getInstance().getSpeakers();
        FragmentActivity activity = getActivity();
        // The adapter is built only when the speakers list and the host activity are both
        // non-null. Otherwise the method returns null, for example when the fragment has been
        // detached.
        ListAdapter adapter = (speakers != null && activity != null) ?
            new SpeakerListAdapter(activity, speakers) : null;

        return adapter;
    }

    @Override
    protected final String getEmptyMessage() {
        return getString(R.string.speakers_no_speakers_yet);
    }

    @Override
    protected final boolean isRetryVisible() {
        return true;
    }
}

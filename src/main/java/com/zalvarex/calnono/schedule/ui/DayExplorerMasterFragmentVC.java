package com.zalvarex.calnono.schedule.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

/**
 * Base list fragment for one schedule day. Subclasses get the day through setSelectedDay.
 */
public abstract class DayExplorerMasterFragmentVC extends AbstractMasterListFragment implements ResultListener {

    protected ScheduleDay selectedDay = null ;

    /**
     * Called back by ScheduleFacade after a sync; reloads the list selection.
     */
    @Override
    public final void onResult(Object result) {
        reloadSelection();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        View footer = view.findViewById(R.id.footer);
        // The shared list layout has a footer that this screen hides.
        footer.setVisibility(View.GONE);
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScheduleFacade.getInstance().setListener(this);
    }

    /**
     * Takes the single listener slot back from a list that held it while this one was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        ScheduleFacade.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScheduleFacade.getInstance().setListener(null);
    }


    @Override
    protected boolean isRetryVisible() {
        return true;
    }

    public final void setSelectedDay(ScheduleDay day) {
        // Null is ignored, so the previous day and its selection stay in place.
        if (day != null) {
            this.selectedDay = day ;
            reloadSelection();
        }
    }

    protected final ScheduleDay getSelectedDay() {
        return selectedDay;
    }

    @Override
    protected final void showEmptyState() {
        // An adapter is built here only to test whether there is content to show.
        ListAdapter adapter = createAdapter();
        View emptyView = getListView().getEmptyView();

        // Without an adapter, the cached days decide the message. Null means the days were never
        // loaded, so retry is shown where the list offers it. Empty means there are no days yet, so
        // retry is hidden. Days with none selected arrived after the strip was built, which the
        // screen rebuilds to show.
        if (adapter == null) {
            ScheduleFacade.getInstance();
            ArrayList<ScheduleDay> cachedValue = AppDatabase.getInstance().getDays() ;
            if (cachedValue == null) {
                showEmptyMessage(emptyView, getString(R.string.connection_with_server_required), getString(R.string.retry), isRetryVisible() ? View.VISIBLE : View.GONE);
            } else if (cachedValue.size() == 0) {
                showEmptyMessage(emptyView, getString(R.string.days_no_days_yet), getRetryText(), View.GONE);
            } else {
                getActivity().recreate();
            }
        } else {
            super.showEmptyState();
        }
    }
}

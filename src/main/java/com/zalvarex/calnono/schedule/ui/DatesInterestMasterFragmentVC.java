/*
 * Master list of all dates of interest, loaded from AppDatabase and wrapped in a
 * DateInterestListAdapter. The fragment registers itself as the ScheduleManager listener from
 * onCreate until onDestroy and reloads its selection on each result. It also keeps the retry
 * control visible.
 */
package com.zalvarex.calnono.schedule.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.schedule.DateItem;
import com.zalvarex.calnono.schedule.ScheduleManager;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

public class DatesInterestMasterFragmentVC extends AbstractMasterListFragment implements ResultListener {


    @Override
    public final void onResult(Object result) {
        // Any result triggers a reload; the object passed in is not read.
        reloadSelection();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.list_fragment, container, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here and cleared in onDestroy, so results arriving between the two reach this
        // fragment.
        ScheduleManager.getInstance().setListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing on destroy stops results from reaching a fragment that is gone.
        ScheduleManager.getInstance().setListener(null);

    }    

    @Override
    protected final ListAdapter createAdapter() {
        DateInterestListAdapter adapter = null;

        ScheduleManager.getInstance();
        // The full date list with no filtering; a null result leaves the adapter null.
        ArrayList<DateItem> list = AppDatabase.getInstance().getDates();

        if (list != null) {
            adapter = new DateInterestListAdapter(getActivity(), list);
        }
        return adapter;

    }


    @Override
    protected final String getEmptyMessage(){
        return getString(R.string.dates_interest_no_dates_yet);
    }
	
	
	@Override
	protected final boolean isRetryVisible() {
		// Always true for this list.
		return true;
	}

}

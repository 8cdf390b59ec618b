/*
 * List of attendants read from AppDatabase, reloaded whenever AttendantManager reports a saved
 * attendant collection. It registers itself as the manager's attendant listener in onCreate and
 * clears that listener in onDestroy. Clearing matters because the manager is a static singleton
 * and would otherwise keep notifying, and holding, a destroyed fragment.
 */
package com.zalvarex.calnono.attendants.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.attendants.AttendantManager;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

/**
 * Fragment to provide a list of attendants
 */
public class AttendantMasterFragmentVC extends AbstractMasterListFragment
		implements ResultListener {

	// == INITIALIZATION ==
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, because the container adds the returned view itself.
		View view = inflater.inflate(R.layout.list_fragment, container, false);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// AttendantManager.saveAttendants triggers onResult here, which reloads the list.
		super.onCreate(savedInstanceState);
		// Subscribe to data changes
		AttendantManager.getInstance().setAttendantListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unsubscribe from data changes
		AttendantManager.getInstance().setAttendantListener(null);
	}

	// == ADAPTER ==

	@Override
	protected final ListAdapter createAdapter() {
		AttendantManager.getInstance();
		ArrayList attendants = AppDatabase.getInstance()
				.getAttendants();
		// Returns null rather than an adapter when the database gives no list.
		return (attendants != null) ? new AttendantAdapter(getActivity(),
				attendants) : null;
	}

	@Override
	protected final String getEmptyMessage() {
		return getString(R.string.attendants_no_attendants_yet);
	}

	@Override
	protected final boolean isRetryVisible() {
		// Always offers a retry alongside the empty message.
		return true;
	}

	@Override
	public final void onResult(Object result) {
		// Ignores the result object and only asks the base class to reload the current selection.
		reloadSelection();
	}

}

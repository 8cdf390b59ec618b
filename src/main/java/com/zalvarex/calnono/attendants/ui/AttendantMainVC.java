/*
 * Master/detail screen for attendants built on FragmentMainListVC. It supplies the layout, the
 * title and both fragments, forwards a data item to the detail fragment, and opens
 * AttendantDetailActivityVC with the attendant id when an item is selected.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Attendant;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.fragments.FragmentMainListVC;

public class AttendantMainVC extends FragmentMainListVC {

	/**
	 * Ignores null data, a null fragment, and fragments of any other type. The data is cast to
	 * Attendant before these checks, so data of another type throws.
	 */
	@Override
	protected final void showDetail(Fragment detailFragment, Object data) {
		Attendant attendant = (Attendant) data;

		if (attendant != null && detailFragment != null) {
			if (detailFragment instanceof AttendantDetailFragmentVC) {
				AttendantDetailFragmentVC df = (AttendantDetailFragmentVC) detailFragment;
				df.showAttendant(attendant);
			}
		}
	}

	/**
	 * Passes only the id, under the key attendant_id, which must match the key
	 * AttendantDetailActivityVC reads. That activity then looks the attendant up again by id.
	 */
	@Override
	protected final void onItemSelected(Object selection) {
		Attendant attendant = (Attendant) selection;

		Intent details = new Intent(this, AttendantDetailActivityVC.class);

		details.putExtra("attendant_id", attendant.getId());
		startActivity(details);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.attendants_main;
	}

	@Override
	protected final AbstractDetailFragment getDetailFragment() {
		// The cast requires the layout's details fragment, when present, to be an
		// AttendantDetailFragmentVC.
		return (AttendantDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
	}

	@Override
	protected final AbstractMasterListFragment getMasterFragment() {
		return (AttendantMasterFragmentVC) getSupportFragmentManager().findFragmentById(R.id.master);
	}

	@Override
	protected final String getScreenTitle() {
		return getString(R.string.attendants);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain home_button, or this call throws on a null view.
		findViewById(R.id.home_button).setOnClickListener(
				new AttendantMainMenuListener(this));
	}

}

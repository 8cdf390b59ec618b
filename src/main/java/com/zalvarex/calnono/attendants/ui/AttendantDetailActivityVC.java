/*
 * Standalone detail screen for one attendant. It reads the attendant_id extra, looks the attendant
 * up in AttendantRegistry and then in AppDatabase, and hands the result to the detail fragment
 * declared in its layout.
 */
package com.zalvarex.calnono.attendants.ui;

import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Attendant;
import com.zalvarex.calnono.attendants.AttendantManager;
import com.zalvarex.calnono.attendants.AttendantRegistry;
import com.zalvarex.calnono.fragments.AbstractDetailActivity;
import com.zalvarex.calnono.storage.AppDatabase;

public class AttendantDetailActivityVC extends AbstractDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AttendantManager.getInstance();
		// Defaults to -1 when the extra is absent, and that id is still looked up in both sources.
		long id = getIntent().getLongExtra("attendant_id", -1);
		Attendant attendant = AttendantRegistry.find(id);
		if (attendant == null) {
			attendant = AppDatabase.getInstance().getAttendant(id);
		}

		// When neither source has the attendant, the fragment is left as the layout shows it.
		if (attendant != null) {
			AttendantDetailFragmentVC detailFragment = (AttendantDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
			detailFragment.showAttendant(attendant);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.attendant_detail_activity;
	}

}

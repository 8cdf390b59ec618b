/*
 * Standalone detail screen for one company. It reads the company_id extra, resolves it through
 * AttendantManager.getCompany (registry first, then database), and passes the company to the
 * layout's detail fragment.
 */
package com.zalvarex.calnono.attendants.ui;

import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.AttendantManager;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.fragments.AbstractDetailActivity;

public class CompanyDetailActivityVC extends AbstractDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AttendantManager.getInstance();
		// Defaults to -1 when the extra is absent. If no company matches, the fragment is left as
		// the layout shows it.
		long id = getIntent().getLongExtra("company_id", -1);
		Company company = AttendantManager.getCompany(id);

		if (company != null) {
			CompanyDetailFragmentVC detailFragment = (CompanyDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
			detailFragment.showCompany(company);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.company_detail_activity;
	}

}

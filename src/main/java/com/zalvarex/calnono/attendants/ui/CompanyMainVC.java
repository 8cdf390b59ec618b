/*
 * Master/detail screen for companies built on FragmentMainListVC. It supplies the layout, the
 * title and both fragments, forwards a data item to CompanyDetailFragmentVC, and opens
 * CompanyDetailActivityVC for a selected company.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.fragments.FragmentMainListVC;

/**
 * Parent activity for company views/fragments
 */
public class CompanyMainVC extends FragmentMainListVC {

	/**
	 * Skips null data, a null fragment and fragments of another type. The cast to Company happens
	 * first, so data of another type throws.
	 */
	@Override
	protected final void showDetail(Fragment detailFragment, Object data) {
		Company company = (Company) data;

		if (company != null && detailFragment != null) {
			if (detailFragment instanceof CompanyDetailFragmentVC) {
				CompanyDetailFragmentVC df = (CompanyDetailFragmentVC) detailFragment;
				df.showCompany(company);
			}
		}
	}

	/**
	 * Only the id travels, under company_id, the key CompanyDetailActivityVC reads before
	 * resolving the company again.
	 */
	@Override
	protected final void onItemSelected(Object selection) {
		Company company = (Company) selection;

		Intent details = new Intent(this, CompanyDetailActivityVC.class);
		details.putExtra("company_id", company.getId());
		startActivity(details);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.companies_main;
	}

	@Override
	protected final AbstractDetailFragment getDetailFragment() {
		// The layout's details and master fragments, when present, must have these concrete types
		// or the casts throw.
		return (CompanyDetailFragmentVC) getSupportFragmentManager()
				.findFragmentById(R.id.details);
	}

	@Override
	protected final AbstractMasterListFragment getMasterFragment() {
		return (CompanyMasterFragmentVC) getSupportFragmentManager()
				.findFragmentById(R.id.master);
	}

	@Override
	protected final String getScreenTitle() {
		return getString(R.string.attending_companies);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must provide home_button, which receives the menu click listener.
		findViewById(R.id.home_button).setOnClickListener(
				new CompanyMainMenuClickListener(this));
	}

}

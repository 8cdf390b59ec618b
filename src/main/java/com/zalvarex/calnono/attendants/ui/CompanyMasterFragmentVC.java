/*
 * Master list fragment for companies. It inflates the shared list layout and builds a
 * CompanyAdapter from the companies stored in AppDatabase. It also supplies the empty-list text
 * and a visible retry option to AbstractMasterListFragment. While the fragment exists, it is
 * registered as the company listener on AttendantManager, and each result it receives reloads the
 * list selection.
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
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.storage.AppDatabase;

import java.util.ArrayList;

public class CompanyMasterFragmentVC extends AbstractMasterListFragment implements ResultListener {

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
        // Registered here and cleared to null in onDestroy, so the manager stops calling a
        // destroyed fragment.
        AttendantManager.getInstance().setCompanyListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AttendantManager.getInstance().setCompanyListener(null);
    }

    @Override
    protected final ListAdapter createAdapter() {
        AttendantManager.getInstance();
        ArrayList<Company> companies = AppDatabase.getInstance().getCompanies();
        // When the database returns null, the method returns null instead of an adapter.
        return companies != null ? new CompanyAdapter(getActivity(), companies) : null;
    }

    @Override
    protected final String getEmptyMessage() {
        return getString(R.string.companies_no_companies_yet);
    }

    @Override
    protected final boolean isRetryVisible() {
        return true;
    }

}

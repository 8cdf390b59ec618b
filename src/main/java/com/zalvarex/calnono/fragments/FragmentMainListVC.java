/*
 * Base activity pairing a master list fragment with an optional detail fragment. onCreate inflates
 * the layout, registers the activity as the list's ActionListener and decides two-pane mode. Each
 * item the list reports arrives in onAction. From there it is either shown in the detail fragment
 * beside the list or passed to the subclass's onItemSelected.
 */
package com.zalvarex.calnono.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ActionListener;

public abstract class FragmentMainListVC extends FragmentActivity implements ActionListener {

    /**
     * True only when a detail fragment exists and the device is in landscape; it is computed once,
     * in onCreate.
     */
    protected  boolean twoPane = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        AbstractMasterListFragment fragment = getMasterFragment();
        fragment.setListener(this);
        twoPane = getDetailFragment() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Fragment detailFragment = getDetailFragment();
        // In two-pane mode the tapped row stays highlighted, and after each load the restored row
        // is reported again so the detail pane is filled.
        if ( twoPane) {
            fragment.enableSingleChoice();
            fragment.enableSelection();
        }
        if (detailFragment != null){
             // Hidden until showDetail shows an item beside the list. In single-pane mode items
             // open their own screen, so it stays hidden.
             detailFragment.getView().setVisibility(View.GONE);
        }
        ( (TextView) findViewById(R.id.activity_title)).setText(getScreenTitle());
        // Both activity_title above and home_button must exist in the layout, or these lookups
        // return null and the calls throw.
        findViewById(R.id.home_button).setOnClickListener(new MainMenuButtonListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected abstract int getLayoutId();

    protected abstract AbstractMasterListFragment getMasterFragment();

    protected abstract AbstractDetailFragment getDetailFragment();

    protected abstract String getScreenTitle();

    @Override
    public final void onAction(Object obj) {
        if (twoPane) {
            showDetail(getDetailFragment(), obj);

        } else {
            onItemSelected(obj);
        }

    }

    protected abstract void showDetail(Fragment fragment, Object obj);


    protected abstract void onItemSelected(Object u);

}

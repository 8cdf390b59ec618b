/*
 * Fragment that hosts a map activity inside a one-tab TabHost, using the LocalActivityManager
 * created by its base class; subclasses choose the activity through getMapClass.
 */
package com.zalvarex.calnono.fragments.maps;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.calnono.valenciadedonjuan.R;

public abstract class AbstractMapFragment extends LocalActivityManagerFragment {
    private TabHost tabHost;
    private FragmentedMapActivity mapActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_host, container, false);
        tabHost = (TabHost) v.findViewById(android.R.id.tabhost);
        // An Intent tab needs the activity manager passed to setup; onCreateView runs after
        // onCreate, where the base class builds it, so it is ready here.
        tabHost.setup(getActivityManager());
        TabHost.TabSpec mapSpec = tabHost.newTabSpec("map").setIndicator("map").setContent(new Intent(getActivity(), getMapClass()));
        tabHost.addTab(mapSpec);
        return v;
    }

    protected abstract Class getMapClass();

    protected void setMapActivity(FragmentedMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }
}

/*
 * Fragment that owns a LocalActivityManager so activities can run embedded inside it. It forwards
 * its create, save, resume, pause, stop and destroy callbacks to the manager, so embedded
 * activities follow the fragment's lifecycle.
 */
package com.zalvarex.calnono.fragments.maps;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class LocalActivityManagerFragment extends Fragment {

    private LocalActivityManager activityManager;

    protected final LocalActivityManager getActivityManager() {
        return activityManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle state = savedInstanceState != null ? savedInstanceState.getBundle("localActivityManagerState") : null;
        // The true argument keeps at most one embedded activity resumed; the saved bundle restores
        // embedded activities after recreation.
        activityManager = new LocalActivityManager(getActivity(), true);
        activityManager.dispatchCreate(state);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle state = activityManager.saveInstanceState();
        outState.putBundle("localActivityManagerState", state);
    }

    @Override
    public void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // isFinishing tells the manager whether embedded activities are finishing too, not just
        // pausing.
        activityManager.dispatchPause(getActivity().isFinishing());
    }

    @Override
    public void onStop() {
        super.onStop();
        activityManager.dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityManager.dispatchDestroy(getActivity().isFinishing());
    }
}

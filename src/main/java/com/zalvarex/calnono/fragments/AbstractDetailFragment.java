/*
 * Base for detail fragments. onCreateView asks the subclass for a layout resource and inflates it
 * without attaching it, because the fragment machinery adds the returned view to the container
 * itself.
 */
package com.zalvarex.calnono.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Detail pane. Subclasses supply the layout, which is inflated as the fragment's view.
 */
public abstract class AbstractDetailFragment extends Fragment {

    /**
     * Must be a valid layout resource id. It is read each time the view is created.
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }
}

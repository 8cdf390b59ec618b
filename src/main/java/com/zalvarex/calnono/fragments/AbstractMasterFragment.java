/*
 * Base fragment holding an ActionListener that subclasses notify; subclasses implement reload and
 * the listener's onAction.
 */
package com.zalvarex.calnono.fragments;

import android.support.v4.app.Fragment;

import com.zalvarex.calnono.ActionListener;

public abstract class AbstractMasterFragment extends Fragment implements ActionListener{

    protected ActionListener listener;

   public final void setListener(ActionListener listener){
        this.listener=listener;
    }

    public abstract void reload();

}

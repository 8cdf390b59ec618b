/*
 * Base screen for detail activities: onCreate inflates the subclass's layout from getLayoutId and
 * then shows and wires its home button to the main menu.
 */
package com.zalvarex.calnono.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calnono.valenciadedonjuan.R;

public abstract  class AbstractDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        View homeButton = findViewById(R.id.home_button);
        // A layout without a home_button view is allowed; the lookup returns null and the button
        // setup is skipped.
        if (homeButton != null){
            homeButton.setVisibility(View.VISIBLE);
            homeButton.setOnClickListener(new HomeButtonListener(this));
        }
    }

   public abstract int getLayoutId();
}

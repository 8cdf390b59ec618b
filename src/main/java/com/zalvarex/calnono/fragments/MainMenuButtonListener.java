/*
 * Click handler for the list screen's home button: opens MainMenuVC with FLAG_ACTIVITY_CLEAR_TOP,
 * finishing activities above an existing main menu in the task instead of stacking another.
 */
package com.zalvarex.calnono.fragments;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class MainMenuButtonListener implements View.OnClickListener {
    final FragmentMainListVC activity;

    MainMenuButtonListener(FragmentMainListVC activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent=new Intent(activity,MainMenuVC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }
}

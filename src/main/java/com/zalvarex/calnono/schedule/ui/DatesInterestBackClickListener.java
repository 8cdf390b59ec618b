/*
 * Returns from the dates-of-interest screen to the main menu. FLAG_ACTIVITY_CLEAR_TOP closes any
 * activities stacked above an existing main menu in the task, so no second copy is stacked.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

/**
 * Goes back to the main menu.
 */
final class DatesInterestBackClickListener implements View.OnClickListener {

    final DatesInterestMainVC vc;

    DatesInterestBackClickListener(DatesInterestMainVC vc){
        this.vc = vc;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), MainMenuVC.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vc.startActivity(intent);
    }
}

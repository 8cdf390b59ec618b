/*
 * Click handler for detail screens' home button. It starts the main menu activity with
 * FLAG_ACTIVITY_CLEAR_TOP, so an existing main menu instance is brought forward and the activities
 * above it in the task are finished.
 */
package com.zalvarex.calnono.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.ui.MainMenuVC;

final class HomeButtonListener implements View.OnClickListener {
   final AbstractDetailActivity activity;

   HomeButtonListener(AbstractDetailActivity activity){
       this.activity=activity;
   }

    @Override
    public final  void onClick(View v) {
                Context context = v.getContext();
                Intent intent=new Intent(context,MainMenuVC.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
}

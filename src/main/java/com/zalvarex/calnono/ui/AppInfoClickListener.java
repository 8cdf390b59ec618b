/*
 * Click handler that asks its AppInfoVC owner to show the share dialog whenever the view is
 * tapped.
 */
package com.zalvarex.calnono.ui;

import android.view.View;

final class AppInfoClickListener implements View.OnClickListener {
   final AppInfoVC owner;
   
   AppInfoClickListener(final AppInfoVC owner) {
      this.owner = owner;
   }

   public final void onClick(View v) {
      owner.showShareDialog();
   }
}

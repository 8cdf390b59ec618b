/*
 * Opens the app's website with ACTION_VIEW once the visit dialog is confirmed.
 */
package com.zalvarex.calnono.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalvarex.calnono.AppWebUrl;

final class MyAppVisitConfirmListener implements DialogInterface.OnClickListener {

    final MyAppVisitClickListener visitListener;

    MyAppVisitConfirmListener(MyAppVisitClickListener visitListener) {
        this.visitListener = visitListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The URL is fetched again here, not carried over from the dialog, so the page opened is
        // whatever AppWebUrl returns when OK is pressed.
        visitListener.myApp.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppWebUrl.getAppWeb())));
    }
}

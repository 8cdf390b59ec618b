/*
 * Asks before opening the app's website. It gets the URL from AppWebUrl and, when it is non-null,
 * shows a dialog with that URL in the visit_question text. OK hands off to
 * MyAppVisitConfirmListener, and Cancel only dismisses.
 */
package com.zalvarex.calnono.ui;

import android.app.AlertDialog;
import android.view.View;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppWebUrl;

final class MyAppVisitClickListener implements View.OnClickListener {

    final MyAppVC myApp;

    MyAppVisitClickListener(MyAppVC myApp) {
        this.myApp = myApp;
    }

    @Override
    public final void onClick(View v) {
        String url = AppWebUrl.getAppWeb();
        // With a null URL the click does nothing and no dialog appears.
        if (url != null) {
            new AlertDialog.Builder(myApp)
                    .setMessage(myApp.getString(R.string.visit_question, url))
                    .setPositiveButton(R.string.ok, new MyAppVisitConfirmListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}

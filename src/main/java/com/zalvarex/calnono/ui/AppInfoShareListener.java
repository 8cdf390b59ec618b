/*
 * Handles a dialog button press by sharing the text in the given EditText as plain text, with the
 * app name as subject, through a system chooser. The text is read when the button is pressed, not
 * when the listener is built.
 */
package com.zalvarex.calnono.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;

final class AppInfoShareListener implements DialogInterface.OnClickListener {

    final AppInfoVC appInfo;
    private final EditText shareText;

    AppInfoShareListener(AppInfoVC appInfo, EditText shareText) {
        this.appInfo = appInfo;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, appInfo.getString(R.string.app_name));
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText.getText().toString());

        // Wrapping the intent in a chooser titled with recommend_with makes the system ask which
        // app to use each time, rather than reusing a default.
        appInfo.startActivity(Intent.createChooser(intent, appInfo.getString(R.string.recommend_with)));
    }
}

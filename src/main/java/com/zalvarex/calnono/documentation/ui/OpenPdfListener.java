/*
 * Opens a downloaded PDF by its file path in an external viewer app. When no app handles PDFs, it
 * shows a dialog that names the file.
 */
package com.zalvarex.calnono.documentation.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.App;

import java.io.File;

final class OpenPdfListener implements View.OnClickListener {
    final DocumentListAdapter adapter;
    private final String filePath;

    OpenPdfListener(final DocumentListAdapter adapter, final String filePath) {
        this.adapter = adapter;
        this.filePath = filePath;
    }

    public final void onClick(final View view) {
        // A file URI is built from the absolute path that DocumentListAdapter found for the cached
        // copy.
        final Uri path = Uri.fromFile(new File(filePath));
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK,
            // which the intent carries.
            App.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The external storage root is stripped from the path shown; for example, root
            // /storage/emulated/0 and file /storage/emulated/0/docs/a.pdf give /docs/a.pdf.
            final String formattedError = adapter.getContext().getString(
                R.string.no_apps_open_pdf_message, filePath
                    .replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "")
            );
            // The dialog uses the clicked view's context, since a dialog needs an activity window
            // rather than the application context.
            new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.no_apps_open_pdf_title)
                .setMessage(formattedError)
                .setPositiveButton(R.string.ok, null)
                .show();
        }
    }
}

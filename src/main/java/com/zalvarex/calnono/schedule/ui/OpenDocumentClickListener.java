/*
 * Opens a document in the app's online viewer when access is allowed, passing the link wrapped in
 * a viewer address as the "url" extra; otherwise it opens the login screen.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.LoginManager;
import com.zalvarex.calnono.documentation.ui.DocumentOnlineVC;
import com.zalvarex.calnono.ui.LoginVC;

/**
 * handler to open documentation
 */
final class OpenDocumentClickListener implements View.OnClickListener {

    final AbstractEventDetailFragmentVC vc;

    private final String url;

    OpenDocumentClickListener(AbstractEventDetailFragmentVC vc, String url) {
        this.vc = vc;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        if (LoginManager.isAccessAllowed()) {
            // Any exception while building or starting the intent, such as the viewer activity not
            // being found, ends in a short error toast instead of a crash.
            try {
                Intent intent = new Intent(view.getContext(), DocumentOnlineVC.class);
                intent.putExtra("url", "http://docs.google.com/viewer?url=" + url);
                vc.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(view.getContext(), R.string.could_not_open_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            vc.startActivity(new Intent(view.getContext(), LoginVC.class));
        }
    }
}

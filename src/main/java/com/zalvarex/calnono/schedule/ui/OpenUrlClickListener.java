/*
 * Opens a link with ACTION_VIEW in whatever app handles it when access is allowed, and sends the
 * user to the login screen otherwise.
 */
package com.zalvarex.calnono.schedule.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.LoginManager;
import com.zalvarex.calnono.ui.LoginVC;

/**
 * Listener to open an url in browser
 */
final class OpenUrlClickListener implements View.OnClickListener {

    final AbstractEventDetailFragmentVC vc;

    private final String url;

    OpenUrlClickListener(AbstractEventDetailFragmentVC vc, String url) {
        this.vc = vc;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        if (LoginManager.isAccessAllowed()) {
            try {
                // Uri.parse does not validate; if no installed app can view the URI, startActivity
                // throws and the catch below shows a short error toast.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                vc.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(view.getContext(), R.string.could_not_open_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            vc.startActivity(new Intent(view.getContext(), LoginVC.class));
        }
    }
}

/*
 * Shows the app information screen. onCreate fills the shared presentation layout with a title, an
 * image and HTML text loaded from the infoapp.html asset, and gives the home and recommend buttons
 * listener objects that receive this activity. showShareDialog opens a dialog with an editable,
 * prefilled share message and passes that field to the OK button's listener. The other lifecycle
 * overrides only call the base class.
 */
package com.zalvarex.calnono.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.assets.HtmlAssetLoader;
import com.zalvarex.calnono.ShareUrls;

public class AppInfoVC extends Activity {

    @Override protected void onCreate(Bundle data) {
        super.onCreate(data);
        setContentView(R.layout.presentation);
        ((TextView)findViewById(R.id.activity_title)).setText(R.string.app_info);

        TextView dev = (TextView)findViewById(R.id.detail_info);
        // Html.fromHtml turns the asset markup into styled text that carries link spans.
        CharSequence htmlRich = Html.fromHtml(HtmlAssetLoader.load(this,"infoapp.html"));
        dev.setText(htmlRich);
        // Without LinkMovementMethod the links would still be drawn but would not respond to taps.
        dev.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.home_button).setOnClickListener(new AppInfoHomeClickListener(this));
        findViewById(R.id.button_recommend).setOnClickListener(new AppInfoClickListener(this));
        ((ImageView)findViewById(R.id.detail_image)).setImageResource(R.drawable.app_info_image);
    }

    protected final void showShareDialog() {
        EditText msgEdit = new EditText(AppInfoVC.this);
        String appTag = getString(R.string.app_name);
        // The share body resource is formatted with "app name: share URL" as its argument.
        msgEdit.setText(getString(R.string.app_share_text_body, appTag + ": " + ShareUrls.getAppShareUrl()));
        // Puts the cursor at the end of the prefilled text, so typing adds to the message instead
        // of replacing it.
        msgEdit.setSelection(msgEdit.getText().length(), msgEdit.getText().length());

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AppInfoVC.this);
        dialogBuilder.setTitle(R.string.share_dialog_title).setView(msgEdit).
                setPositiveButton(R.string.ok, new AppInfoShareListener(this,msgEdit)).show();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
    }
}

/*
 * Shows the organizer screen. Two loader objects are started for text and image, an HTML asset
 * fills the info view, and two buttons open a share dialog and the main menu through listener
 * classes. showShareDialog puts a prefilled message with the organizer share url into an editable
 * field, and OrganizerShareListener receives that field for the OK button.
 */
package com.zalvarex.calnono.documentation.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.assets.HtmlAssetLoader;
import com.zalvarex.calnono.ShareUrls;

public class EventOrganizerVC extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.organizer);		
		
		new OrganizerTextLoader(this).start();
		
		new OrganizerImageLoader(this).start();
		
		TextView detailInfoTV = (TextView) findViewById(R.id.detail_info);
		// Html.fromHtml turns the asset's markup into styled text for a plain TextView.
		detailInfoTV.setText(Html.fromHtml(HtmlAssetLoader.load(this, "infoapp.html")));
		
		findViewById(R.id.button_recommend).setOnClickListener(new OrganizerActionListener(this));
		
		findViewById(R.id.home_button).setOnClickListener(new OrganizerMainMenuListener(this));
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	
	
	
	protected final void showShareDialog() {
		EditText editText = new EditText(this);
		// The organizer name and share url are joined as "name: url" and that string is inserted
		// into the share body resource.
		String text = getString(R.string.organizer_share_text_body, getString(R.string.organizer_name) + ": " + ShareUrls.getOrganizerShareUrl());
		editText.setText(text);
		// Placing the cursor at the end lets the user type straight after the prefilled message.
		editText.setSelection(editText.getText().length(), editText.getText().length());
		
		new AlertDialog
			.Builder(this)
			.setTitle(R.string.share_dialog_title)
			.setView(editText)
			.setPositiveButton(R.string.ok, new OrganizerShareListener(this, editText))
			.show();
	}
}

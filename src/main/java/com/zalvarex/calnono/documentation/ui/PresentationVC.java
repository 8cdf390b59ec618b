/*
 * Shows the event presentation. Two loader objects are started for text and image, the recommend
 * button opens a share dialog through ShareClickListener, and the home button goes back to the
 * main menu through HomeClickListener. showShareDialog prefills an editable field with the event
 * name and share url, and EventShareListener receives that field for the OK button.
 */
package com.zalvarex.calnono.documentation.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ShareUrls;

public class PresentationVC extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.presentation);
		
		new PresentationTextLoader(this).start();
		new PresentationImageLoader(this).start();
		
		findViewById(R.id.button_recommend).setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.home_button).setOnClickListener(new HomeClickListener(this));
	}
	
	protected final void showShareDialog() {
		EditText editText = new EditText(this);
		// The event name and share url are joined as "name: url" and that string is inserted into
		// the share body resource.
		String text = getString(R.string.event_share_text_body, getString(R.string.event_name) + ": " + ShareUrls.getEventShareUrl());
		editText.setText(text);
		// Placing the cursor at the end lets the user type straight after the prefilled message.
		editText.setSelection(editText.getText().length(), editText.getText().length());
		
		new AlertDialog
			.Builder(this)
			.setTitle(R.string.share_dialog_title)
			.setView(editText)
			.setPositiveButton(R.string.ok, new EventShareListener(this, editText))
			.show();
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
}

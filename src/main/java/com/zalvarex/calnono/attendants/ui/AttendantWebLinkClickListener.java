/*
 * Click handler that asks the owning detail fragment to start an activity for a view intent built
 * from the stored URL. If starting the activity fails in any way, a short toast is shown instead.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;

/**
 * Opens the attendant's personal web in the browser.
 */
final class AttendantWebLinkClickListener implements View.OnClickListener {

	final AttendantDetailFragmentVC fragment;

	private final String url;

	AttendantWebLinkClickListener(AttendantDetailFragmentVC fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		try {
			// Fragment.startActivity throws when the fragment is not attached to an activity, and
			// that case also lands in the toast below.
			fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			Toast.makeText(view.getContext(), R.string.could_not_open_content, Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Opens a sponsor's web address in whatever app handles ACTION_VIEW for it.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;

final class OpenSponsorWebClickListener implements View.OnClickListener {
    final SponsorsDetailFragmentVC fragment;
    private final String url;
	private final View	view;


	OpenSponsorWebClickListener(final SponsorsDetailFragmentVC fragment, final String sponsorWeb, final View view) {
        this.fragment = fragment;
		this.url = sponsorWeb;
		this.view = view;
	}


	@Override
	public final void onClick(final View v) {
		// Any exception from parsing the address or starting the activity, such as no app being
		// able to open the link, becomes a short toast built from the stored view's context.
		try {
			final Intent openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.startActivity(openUrl);
		} catch (final Exception e) {
			Toast.makeText(view.getContext(), R.string.empty_or_invalid_sponsor_web, Toast.LENGTH_SHORT).show();
		}
	}
}

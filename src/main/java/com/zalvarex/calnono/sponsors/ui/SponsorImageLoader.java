/*
 * Background thread that loads one sponsor's logo and passes the bitmap, which may be null, to
 * SponsorImageUpdater on the UI thread of the fragment's activity.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.graphics.Bitmap;
import android.os.Process;
import android.view.View;

import com.zalvarex.calnono.sponsors.Sponsor;

final class SponsorImageLoader extends Thread {
	final SponsorsDetailFragmentVC		fragment;
	private final View			view;
	private final Sponsor	sponsor;


	SponsorImageLoader(final SponsorsDetailFragmentVC fragment, final Sponsor theSponsor, final View view) {
        this.fragment = fragment;
		this.sponsor = theSponsor;
		this.view = view;
	}


	@Override
    public final void run() {
        // Lowered to background priority so that decoding does not compete with UI work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        final Bitmap bitmap = sponsor.loadLogo();
        try {
            fragment.getActivity().runOnUiThread(new SponsorImageUpdater(this, bitmap, view, sponsor));
        } catch (final NullPointerException npE) {
            /* Nothing to do here. The fragment is no longer attached to an activity */
        }
    }
}

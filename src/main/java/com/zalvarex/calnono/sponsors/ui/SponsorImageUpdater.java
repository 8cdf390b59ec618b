/*
 * UI-thread step after a logo load: it hides the image when no bitmap was produced and otherwise
 * shows it.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.sponsors.Sponsor;

final class SponsorImageUpdater implements Runnable {
    final SponsorImageLoader loader;

    private final Bitmap bitmap;
	private final View	view;
	private final Sponsor	sponsor;


	SponsorImageUpdater(final SponsorImageLoader sponsorImageLoader, final Bitmap bitmap, final View view, final Sponsor sponsor) {
        this.loader = sponsorImageLoader;
		this.bitmap = bitmap;
		this.view = view;
		this.sponsor = sponsor;
	}


	@Override
    public final void run() {
        // On UI thread, update image view
        if (bitmap == null) {
            ((ImageView) view.findViewById(R.id.detail_image)).setVisibility(View.GONE);
        } else {
            ((ImageView) view.findViewById(R.id.detail_image)).setVisibility(View.VISIBLE);
            // Visibility is set before this check, but the bitmap is applied only if the fragment
            // still shows a sponsor equal by id to the loaded one. This stops a slow load for an
            // earlier sponsor from overwriting a newer one.
            if ((loader.fragment.sponsor != null) && loader.fragment.sponsor.equals(sponsor)) {
                ((ImageView) view.findViewById(R.id.detail_image)).setImageBitmap(bitmap);
            }
        }
    }
}

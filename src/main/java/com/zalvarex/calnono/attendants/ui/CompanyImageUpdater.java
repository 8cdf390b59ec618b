package com.zalvarex.calnono.attendants.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Company;

/**
 * Updates the view's images with the loaded bitmap.
 */
final class CompanyImageUpdater implements Runnable {

    final CompanyImageLoader loader;
    private final View view;
    private final Company company;
    private final Bitmap bitmap;

    /**
     * Updates the view's images with the loaded bitmap.
     * @param loader Loader
     * @param view Contains all elements of the page.
     * @param company Company being updated.
     * @param bitmap Loaded bitmap.
     */
    CompanyImageUpdater(CompanyImageLoader loader, View view, Company company, Bitmap bitmap) {
        this.loader = loader;
        this.view = view;
        this.company = company;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Runs on the UI thread, so the view can be touched directly.
        ImageView imageView = (ImageView) view.findViewById(R.id.detail_image);

        // The bitmap is shown only if the fragment still holds an equal company. A stale result
        // hides the image instead.
        if (this.loader.fragment.company != null && this.loader.fragment.company.equals(this.company)) {
            if (this.bitmap != null) {
                imageView.setImageBitmap(this.bitmap);
                imageView.setVisibility(View.VISIBLE);
            } else {
                // If no bitmap was loaded, the image slot is hidden rather than left empty.
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

}

package com.zalvarex.calnono.attendants.ui;

import android.graphics.Bitmap;
import android.os.Process;
import android.view.View;

import com.zalvarex.calnono.attendants.Company;

/**
 * Thread to load the company's image.
 */
final class CompanyImageLoader extends Thread {

    //@formatter:off
    final CompanyDetailFragmentVC fragment;
    private final Company company;
    private final View view;
    //@formatter:on

    /**
     * Thread to load the company's image.
     * @param company Company to load the image for.
     * @param view View that contains company's data.
     */
    CompanyImageLoader(CompanyDetailFragmentVC fragment, Company company, View view) {
        this.fragment = fragment;
        this.company = company;
        this.view = view;
    }

    @Override
    public final void run() {
        // Background priority keeps the image load from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Bitmap bitmap = this.company.loadImage();
        // getActivity is null once the fragment is detached. The NullPointerException is
        // swallowed, and the loaded bitmap is simply dropped.
        try {
            this.fragment.getActivity().runOnUiThread(new CompanyImageUpdater(this, this.view, this.company, bitmap));
        } catch (NullPointerException e) {
            // Ok to fail - the activity was terminated
        }
    }

}

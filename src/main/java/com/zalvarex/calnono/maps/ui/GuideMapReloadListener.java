/*
 * Retry handler for the guide map's empty state. It shows the loading state first, then starts a
 * RefreshThread off the UI thread.
 */
package com.zalvarex.calnono.maps.ui;

import android.view.View;

final class GuideMapReloadListener implements View.OnClickListener {

    final GuideMapVC guideMap;

    GuideMapReloadListener (GuideMapVC guideMap) {
        this.guideMap = guideMap;
    }

    @Override
    public final void onClick (View v) {

        guideMap.showLoading();
        new RefreshThread(this).start();

    }

}

/*
 * Loads the guide map bitmap in the background and, on the UI thread, shows the map and redraws
 * any selected stand or route. If the result is null it starts a fetch instead. Each instance can
 * run only once, so every load needs a new task.
 */
package com.zalvarex.calnono.maps.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

final class GuideMapLoadTask extends AsyncTask<Void, Void, Bitmap> {

    final GuideMapVC owner;

    @Override
    protected final Bitmap doInBackground(Void... voids) {
        return owner.loadMapBitmap();
    }

    @Override
    protected final void onPostExecute(Bitmap result) {

        super.onPostExecute(result);

        // The buttons are shown only once a bitmap is in place; a null result leaves the loading
        // state and starts a new fetch.
        if(result != null) {
            owner.mapImageView.setImageBitmap(result);
            owner.buttonsContainer.setVisibility(View.VISIBLE);
            owner.showMap();

            if (owner.selectedStand != null) {
                if (owner.destinationStand != null) {
                    // The redraw is posted to the image view's queue, so it runs after this
                    // callback returns and the view already holds the new bitmap.
                    owner.mapImageView.post(new RouteRedrawRunnable(this));
                } else {
                    owner.mapImageView.post(new StandRedrawRunnable(this));
                }
            }
        } else {
            owner.startMapFetch();
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // When a bitmap is already in memory, the view is not switched to the loading state, so a
        // reload keeps the current map on screen.
        if(owner.mapBitmap == null) {
            owner.showLoading();
        }
    }

    GuideMapLoadTask(GuideMapVC owner) {
        super();
        this.owner = owner;
    }
}

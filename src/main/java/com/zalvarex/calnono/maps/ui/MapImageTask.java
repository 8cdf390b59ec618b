/*
 * Loads the stored map image for MapVC off the UI thread and then shows it, or starts a fetch when
 * there is nothing usable. The loading state is shown before the work starts. Because it is an
 * AsyncTask, each instance can run only once.
 */
package com.zalvarex.calnono.maps.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.bitmap.BitmapLoader;
import com.zalvarex.calnono.bitmap.LoadOptions;
import com.zalvarex.calnono.maps.MapImage;
import com.zalvarex.calnono.maps.MapRepository;
import com.zalvarex.calnono.utils.ui.MultiTouchImageView;

import java.io.File;

final class MapImageTask extends AsyncTask<Object, Object, Bitmap> {

    final MapVC mapVC;

    @Override
    protected final Bitmap doInBackground(Object... arg0) {

        MapImage map = MapRepository.loadMap();
        // The result is null unless the map exists, reports itself valid and has a local file. Any
        // of these failing leads to startMapFetch in onPostExecute.
        if(map != null && map.isValid()) {
            File file = map.getLocalFile();
            if(file != null) {
                LoadOptions options = new LoadOptions();
                // Asks BitmapLoader for a mutable bitmap rather than the default.
                options.mutable = true;
                return BitmapLoader.loadBitmap(file, options);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Bitmap result) {

        super.onPostExecute(result);

        // Runs on the UI thread; a null result means no usable local image, so a download is
        // started instead.
        if(result != null) {
            MultiTouchImageView imageView = (MultiTouchImageView) mapVC.findViewById(R.id.map_image_view);
            imageView.setImageBitmap(result);
            mapVC.showMap();
        } else {
            mapVC.startMapFetch();
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Unlike GuideMapLoadTask, this shows the loading state every time, even when a map is
        // already displayed.
        mapVC.showLoading();
    }

    MapImageTask(MapVC mapVC) {
        super();
        this.mapVC = mapVC;
    }
}

/*
 * Access point for map data held in AppDatabase: the map image URL and version, the stand list,
 * stands by id or by company, and saving received map info. Most methods are static. The lazily
 * created singleton serves saveMap, which notifies the listener set on that instance after
 * storing.
 */
package com.zalvarex.calnono.maps;

import android.graphics.BitmapFactory;
import android.webkit.URLUtil;

import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.download.FileDownloader;
import com.zalvarex.calnono.api.NamedCollection;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MapRepository implements Serializable {
    /**
     * Created on the first getInstance call; the listener field is transient, so it is not kept if
     * the instance is serialized.
     */
    private static MapRepository instance;
    private transient ResultListener listener;

    public static MapRepository getInstance() {
        if (instance == null) {
            instance = new MapRepository();
        }
        return instance;
    }

    /**
     * Returns null when the stored URL is missing or fails URLUtil.isValidUrl. If no cache file
     * can be derived, it returns the image without file or size. Otherwise the size is set only
     * when the file decodes to positive bounds, so callers should check isValid.
     */
    public static MapImage loadMap() {
        String mapUrl = AppDatabase.getInstance().getMapUrl();
        MapImage image = null;
        if (mapUrl != null && URLUtil.isValidUrl(mapUrl)) {
            image = new MapImage(mapUrl);
            File mapFile = image.getLocalFile();
            if (mapFile != null) {
                CalnonoLogger.logInfo("mapFile!=null");
                BitmapFactory.Options resampled = new BitmapFactory.Options();
                resampled.inJustDecodeBounds = true; // we just want the dimensions
                CalnonoLogger.logInfo("MapUrl=" + mapUrl);
                CalnonoLogger.logInfo("MapFile=" + mapFile.getAbsolutePath());
                // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight; a missing
                // or undecodable file leaves them non-positive, so the size stays unset.
                BitmapFactory.decodeFile(mapFile.getAbsolutePath(), resampled);

                image.setUrl(mapUrl);
                if (resampled.outHeight > 0 && resampled.outWidth > 0) {
                    CalnonoLogger.logInfo("valid image size");
                    image.setHeight(resampled.outHeight);
                    image.setWidth(resampled.outWidth);
                }
                image.setFile(mapFile);
            } else {
                CalnonoLogger.logInfo("mapFile==null");
            }
        }
        return image;
    }

    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public static ArrayList getStandList() {
        return AppDatabase.getInstance().getStands();
    }

    public static Stand getStand(long id) {
        Stand s = null;
        // An id of -1 yields null without a lookup; otherwise a live cached Stand is preferred
        // over a database read.
        if (id != -1) {
            s = StandCache.find(id);
            if (s == null) {
                s = AppDatabase.getInstance().getStand(id);
            }
        }
        return s;
    }

    public final void saveMap(NamedCollection map) {
        if (map != null) {
            AppDatabase.getInstance().saveMapInfo(map);
            // The listener receives this repository, not the saved map; nothing happens for a null
            // map.
            if (listener != null) {
                listener.onResult(this);
            }
        }
    }

    public static Collection getByAttendant(Company attendant) {
        return AppDatabase.getInstance().getStandsForCompany(attendant);
    }

    public static int getMapVersion() {
        return AppDatabase.getInstance().getVersion("map");
    }

    public static void downloadMap() {
        FileDownloader.download(AppDatabase.getInstance().getMapUrl());
    }
}

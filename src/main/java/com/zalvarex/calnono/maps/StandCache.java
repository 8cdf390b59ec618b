/*
 * Process-wide cache of Stand objects keyed by id, held through weak references so stands no
 * longer in use can be garbage collected; obtain reuses or creates, and find only looks up.
 */
package com.zalvarex.calnono.maps;

import android.graphics.Point;

import com.zalvarex.calnono.utils.PolygonRegion;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class StandCache {

    private static HashMap cache = new HashMap();

    public static synchronized Stand obtain(long id, long companyId, Point center, PolygonRegion polygon) {

        Stand stand = find(id);
        if (stand != null) {
            if (center != null) {
                stand.setCenter(center);
            }
            // Replaces the polygon even with null, while a null center keeps the previous one.
            stand.polygon = polygon;
        } else {
            stand = new Stand(id, companyId, center, polygon);
            cache.put(id, new WeakReference(stand));
        }
        return stand;
    }

    public static Stand find(long id) {
        WeakReference weakRef = (WeakReference) cache.get(id);
        if (weakRef != null) {
            Stand s = (Stand) weakRef.get();
            if (s != null) {
                return s;
            }
        }
        return null;
    }
}

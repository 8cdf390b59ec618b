package com.zalvarex.calnono.placesofinterest;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Cache for places.
 */
public final class PlaceCache {

    /**
     * Maps a place id to a WeakReference, so a cached Place can be collected once nothing else
     * holds it. Such an entry then reads as missing.
     */
    private static HashMap cache = new HashMap();

    /**
     * Returns the cached Place with the received id, updating its coordinates, or creates a new one.
     *
     * @param id the place id.
     * @return the cached or new Place with the id.
     */
    public static synchronized Place getOrCreate(long id, float latitude, float longitude) {
        Place place = findById(id);
        if (place != null) {
            // A live cached place is updated where it is, so every holder of it sees the new
            // coordinates.
            place.setLatitude(latitude);
            place.setLongitude(longitude);
        } else {
            place = new Place(id, latitude, longitude);
            // An entry whose place was collected is overwritten here by the new one.
            cache.put(id, new WeakReference(place));
        }
        return place;
    }

    /**
     * Search a Place with the received id.
     *
     * @param id the place id to find
     * @return the existing place, null if it hasn't been found.
     */
    public static Place findById(long id) {
        Place place = null;
        WeakReference ref = (WeakReference) cache.get(id);
        if (ref != null) {
            place = (Place) ref.get();
        }
        return place;
    }
}

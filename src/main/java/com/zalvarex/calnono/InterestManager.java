/*
 * Writes server collections of places, documents, videos, sponsors and links into AppDatabase,
 * then calls the listener registered for that section. A null collection is ignored and notifies
 * no one. getPlaceOfInterest is static and needs no listener: it prefers PlaceCache and falls back
 * to the database.
 */
package com.zalvarex.calnono;

import com.zalvarex.calnono.api.CountedCollection;
import com.zalvarex.calnono.placesofinterest.Place;
import com.zalvarex.calnono.placesofinterest.PlaceCache;
import com.zalvarex.calnono.storage.AppDatabase;

/**
 * Lazily created singleton with one listener per section. Each setter replaces the previous
 * listener and null stops notifications. Listeners run on the caller's thread and receive this
 * manager as the result.
 */
public final class InterestManager
{

    private static InterestManager instance;
    private transient ResultListener placesListener;
    private transient ResultListener documentsListener;
    private transient ResultListener videosListener;
    private transient ResultListener sponsorsListener;
    private transient ResultListener linksListener;

    /**
     * Synchronized so that two threads making the first call concurrently still share one
     * instance.
     */
    public static synchronized InterestManager getInstance()
    {
        if (instance == null)
        {
            instance = new InterestManager();
        }
        return instance;
    }

    public final void saveSponsors(final CountedCollection item)
    {
        if (item != null)
        {
            // Notifies whatever the save outcome. saveVideos and saveLinks notify only when their
            // save returns true.
            AppDatabase.getInstance().saveSponsors(item);
            if (sponsorsListener != null) sponsorsListener.onResult(this);
        }
    }

    public final void saveVideos(final CountedCollection item)
    {
        // Short-circuit order matters: a null item never reaches the database, and a false save
        // result suppresses the callback.
        if (item != null && AppDatabase.getInstance().saveVideos(item))
        {
            if (videosListener != null) videosListener.onResult(this);
        }
    }

    public final void saveLinks(final CountedCollection item)
    {
        // Same gating as saveVideos.
        if (item != null && AppDatabase.getInstance().saveLinks(item))
        {
            if (linksListener != null) linksListener.onResult(this);
        }
    }

    public final void saveDocuments(final CountedCollection item)
    {
        if (item != null)
        {
            AppDatabase.getInstance().saveDocuments(item);
            if (documentsListener != null) documentsListener.onResult(this);
        }
    }

    public static Place getPlaceOfInterest(final long placeId)
    {
        Place place = PlaceCache.findById(placeId);
        if (place == null)
        {
            // The database is queried only on a cache miss, and its result is returned unchanged.
            place = AppDatabase.getInstance().getPlace(placeId);
        }

        return place;
    }

    public final void savePlaces(final CountedCollection item)
    {
        if (item != null)
        {
            AppDatabase.getInstance().savePlaces(item);
            if (placesListener != null) placesListener.onResult(this);
        }
    }

    public final void setPlacesListener(ResultListener placesListener)
    {
        this.placesListener = placesListener;
    }

    public final void setDocumentsListener(ResultListener documentsListener)
    {
        this.documentsListener = documentsListener;
    }

    public final void setVideosListener(ResultListener videosListener)
    {
        this.videosListener = videosListener;
    }

    public final void setSponsorsListener(ResultListener sponsorsListener)
    {
        this.sponsorsListener = sponsorsListener;
    }

    public final void setLinksListener(ResultListener linksListener)
    {
        this.linksListener = linksListener;
    }

}

package com.zalvarex.calnono;

import com.zalvarex.calnono.api.CountedCollection;
import com.zalvarex.calnono.placesofinterest.Place;
import com.zalvarex.calnono.placesofinterest.PlaceCache;
import com.zalvarex.calnono.storage.AppDatabase;

/**
 * Lazily created singleton with one listener per action. Each setter replaces the previous
 * listener and null stops notifications. Listeners run on the caller's thread and receive this
 * manager as the result.
 */
public final class InterestManager
{

    private static InterestManager instance;
    private transient ResultListener deleteListener;
    private transient ResultListener hideListener;
    private transient ResultListener updateListener;
    private transient ResultListener addListener;
    private transient ResultListener removeListener;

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
            if (addListener != null) addListener.onResult(this);
        }
    }

    public final void saveVideos(final CountedCollection item)
    {
        if (item != null && AppDatabase.getInstance().saveVideos(item))
        {
            if (updateListener != null) updateListener.onResult(this);
        }
    }

    public final void saveLinks(final CountedCollection item)
    {
        if (item != null && AppDatabase.getInstance().saveLinks(item))
        {
            if (removeListener != null) removeListener.onResult(this);
        }
    }

    public final void saveDocuments(final CountedCollection item)
    {
        if (item != null)
        {
            AppDatabase.getInstance().saveDocuments(item);
            if (hideListener != null) hideListener.onResult(this);
        }
    }

    /**
     * Checks the memory cache first, then the database, and returns the database result as is.
     */
    public static Place getPlaceOfInterest(final long placeId)
    {
        Place place = PlaceCache.findById(placeId);
        if (place == null)
        {
            place = AppDatabase.getInstance().getPlace(placeId);
        }

        return place;
    }

    public final void savePlaces(final CountedCollection item)
    {
        if (item != null)
        {
            AppDatabase.getInstance().savePlaces(item);
            if (deleteListener != null) deleteListener.onResult(this);
        }
    }

    public final void setDeleteListener(ResultListener deleteListener)
    {
        this.deleteListener = deleteListener;
    }

    public final void setHideListener(ResultListener hideListener)
    {
        this.hideListener = hideListener;
    }

    public final void setUpdateListener(ResultListener updateListener)
    {
        this.updateListener = updateListener;
    }

    public final void setAddListener(ResultListener addListener)
    {
        this.addListener = addListener;
    }

    public final void setRemoveListener(ResultListener removeListener)
    {
        this.removeListener = removeListener;
    }

}

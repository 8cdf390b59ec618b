/*
 * Process-wide registry handing out one Sponsor instance per id for as long as that instance is
 * strongly held elsewhere. Entries are weak references, so a collected sponsor disappears and is
 * recreated on demand.
 */
package com.zalvarex.calnono.sponsors;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class SponsorCache {
    private static HashMap sponsorCache = new HashMap();

    public static synchronized Sponsor obtain(final long sponsorId) {
        Sponsor theSponsor;

        // On a miss or a cleared reference, a new Sponsor with only its id set replaces the entry
        // under the same boxed id.
        theSponsor = findCached(sponsorId);
        if (theSponsor == null) {
            theSponsor = new Sponsor(sponsorId);
            sponsorCache.put(sponsorId, new WeakReference(theSponsor));
        }

        return theSponsor;
    }

    public static Sponsor findCached(final long sponsorId) {
        Sponsor theSponsor;
        final WeakReference ref = (WeakReference) sponsorCache.get(sponsorId);
        if (ref != null) {
            theSponsor = (Sponsor) ref.get();
            if (theSponsor != null) {
                return theSponsor;
            }
        }

        return null;
    }
}

/*
 * Orders places for the list: higher kind values come first, then titles in natural String order
 * within the same kind. For example, compare(event of kind 1, place of kind 0) returns -1, so
 * events sort before plain places.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import com.zalvarex.calnono.placesofinterest.Place;

import java.util.Comparator;

final class PlaceComparator implements Comparator {

    final PlacesAdapter adapter;

    PlaceComparator(PlacesAdapter adapter) {

        this.adapter = adapter;
    }

    public final int compare(Object first, Object second) {
        Place place0 = (Place) first;
        Place place1 = (Place) second;
        // The default -1 covers two cases where place0 sorts first: place0 has the higher kind, or
        // only the second title is null.
        int ret = -1;
        if (place0.getKind() < place1.getKind()) {
            ret = 1;
        } else if (place0.getKind() == place1.getKind()) {
            String title0 = place0.getTitle();
            String title1 = place1.getTitle();
            // A null first title sorts after the other place, even when both titles are null.
            if (title0 == null) {
                ret = 1;
            } else if (title1 != null) {
                ret = title0.compareTo(title1);
            }
        }
        return ret;
    }

}

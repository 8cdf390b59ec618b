/*
 * Concrete overlay that shows a list of places as red markers. setItems turns each place into an
 * overlay item at the same index, so an index picked on the map maps back to the same place. A
 * selection then passes that place to the listener. Taps on the bubble are reported as handled.
 */
package com.zalvarex.calnono.placesofinterest.ui.mapoverlay;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.calnono.valenciadedonjuan.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.zalvarex.calnono.ActionListener;
import com.zalvarex.calnono.App;
import com.zalvarex.calnono.placesofinterest.Place;

import java.util.ArrayList;

public final class PlaceOverlay extends PlaceItemOverlay {

	private ArrayList<Place> items = new ArrayList<Place>();
	private ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private ActionListener listener;

	public PlaceOverlay(MapView internalMapView) {
		// The marker comes from a static helper because no instance method can run before the
		// superclass constructor.
		super(boundCenterBottom(getMarkerDrawable()), internalMapView);
	}

	public final void setItems(ArrayList<Place> places) {
		// A null list is ignored, and the previous places stay shown.
		if (places != null) {
			this.items = places;
			overlayItems = new ArrayList<OverlayItem>(places.size());
			// Locking the given list makes any other code that synchronizes on the same list wait
			// until the copy is done.
			synchronized (places) {
				for (Place place : this.items) {
					// Degrees are scaled to microdegrees for GeoPoint; for example, 39.4699
					// becomes about 39469900 once the cast truncates the fraction.
					OverlayItem item = new OverlayItem(new GeoPoint((int) (place.getLatitude() * 1E6f), (int) (place.getLongitude() * 1E6f)), place.getTitle(), place.getDetailInfo());
					// Each item gets its own drawable instance, bound so that its bottom centre
					// rests on the point.
					item.setMarker(boundCenterBottom(getMarkerDrawable()));
					overlayItems.add(item);
				}
			}
			// populate must run after the lists change so the base overlay re-reads size and
			// createItem.
			populate();
		}
	}

	@Override
	protected final OverlayItem createItem(int i) {
		return overlayItems.get(i);
	}

	public final int size() {
		return overlayItems.size();
	}

	@Override
	protected final boolean onBubbleTap() {
		return true;
	}

	private static Drawable getMarkerDrawable() {
		Resources resources = App.getAppContext().getResources();
		return resources.getDrawable(R.drawable.google_map_marker_red);
	}

	public final void selectPlace(Place place) {
		// The lookup relies on Place equality; a place not in the current list leaves the
		// selection unchanged.
		int index = items.indexOf(place);
		if (index != -1) {
			selectItem(index);
		}
	}

	public final void setListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void notifySelected(int index) {
		// An index with no matching place, or a missing listener, produces no callback.
		if (index >= 0 && index < items.size()) {
			if (this.listener != null) {
				this.listener.onAction(items.get(index));
			}
		}
	}

}

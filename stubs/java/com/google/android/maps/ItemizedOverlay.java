// Plain stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay of items, each drawn as a marker at its point. A tap inside an item's marker calls
 * onTap(index) for that item.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();
    private Item focus;
    private int lastFocusedIndex = -1;

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /**
     * Sets the bounds so the marker's bottom center sits on the item's point.
     */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        int height = marker.getIntrinsicHeight();
        marker.setBounds(-width / 2, -height, width - width / 2, 0);
        return marker;
    }

    /**
     * Reads the items from size() and createItem(int); call it whenever they change.
     */
    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
        focus = null;
        lastFocusedIndex = -1;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    /**
     * Called when the item at index was tapped; true when the tap was used.
     */
    protected boolean onTap(int index) {
        return false;
    }

    public void setFocus(Item item) {
        focus = item;
        if (item != null) {
            lastFocusedIndex = items.indexOf(item);
        }
    }

    public Item getFocus() {
        return focus;
    }

    protected void setLastFocusedIndex(int lastFocusedIndex) {
        this.lastFocusedIndex = lastFocusedIndex;
    }

    protected int getLastFocusedIndex() {
        return lastFocusedIndex;
    }

    private Drawable markerOf(Item item) {
        return item.getMarker() != null ? item.getMarker() : defaultMarker;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // The shadow flag is ignored here, so no marker shadows are drawn, unlike the Maps add-on,
        // which draws them in its shadow pass.
        for (Item item : items) {
            Point p = mapView.toPixels(item.getPoint());
            canvas.save();
            canvas.translate(p.x, p.y);
            markerOf(item).draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Hit-tests the items, the last drawn (topmost) first.
     */
    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        Point tap = mapView.toPixels(point);
        for (int i = items.size() - 1; i >= 0; i--) {
            Point p = mapView.toPixels(items.get(i).getPoint());
            if (markerOf(items.get(i)).getBounds().contains(tap.x - p.x, tap.y - p.y)) {
                return onTap(i);
            }
        }
        return false;
    }
}

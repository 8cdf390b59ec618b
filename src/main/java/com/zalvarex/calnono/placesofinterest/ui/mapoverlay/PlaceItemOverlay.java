/*
 * Abstract itemized map overlay that shows one shared info bubble above the selected item. A tap
 * or a selectItem call records the focused index and item, shows the bubble, and optionally pans
 * and zooms to the item. setFocus takes the same display path for focus changes that arrive
 * through it. The bubble is built lazily on first display and reused afterwards, and showing it
 * hides the bubbles of every other overlay of this type on the same map. Subclasses supply the
 * items and can react through notifySelected and onBubbleTap.
 */
package com.zalvarex.calnono.placesofinterest.ui.mapoverlay;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.calnono.valenciadedonjuan.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public abstract class PlaceItemOverlay extends ItemizedOverlay {

    private PlaceInfoBubble bubble;
    private View innerLayout;
    private View closeButton;
    OverlayItem focusedItem;
    private MapView mapView;
    /**
     * Fetched once from the map view in the constructor and used for all panning and zooming.
     */
    final MapController controller;
    private int bubbleOffset;
    private boolean closeEnabled = true;
    /**
     * The close and disclosure flags are read only when the bubble is first built; centerOnTap is
     * read on every selection.
     */
    private boolean disclosureEnabled = false;
    private boolean centerOnTap = true;

    /**
     * Shared by all overlays of this type: every selection sets it, and ResetTapRunnable clears it
     * 300 ms later.
     */
    static boolean tapInProgress = false;
    private static Handler handler = new Handler();
    private static Runnable resetTask = new ResetTapRunnable();
    int focusedIndex;

    public PlaceItemOverlay(Drawable defaultMarker, MapView mapView) {
        super(defaultMarker);
        this.mapView = mapView;
        this.bubbleOffset = 0;
        controller = mapView.getController();
    }

    /**
     * The offset becomes the bubble's bottom padding only when the bubble is first built, so this
     * must be called before the first item is shown.
     */
    public final void setDefaultOffset() {
        this.bubbleOffset = 70;
    }


    /**
     * Default reply to a tap on the bubble body; subclasses override it.
     */
    protected boolean onBubbleTap() {
        return false;
    }

    protected void notifySelected(int index) {}

    @Override
    public final boolean onTap(int index) {
        // Returning true tells the map that this overlay consumed the tap.
        selectItem(index);
        notifySelected(index);
        return true;
    }

    public final void selectItem(int index) {
        // Removing the pending reset first means a quick second tap restarts the 300 ms window
        // instead of being cut short by the first tap's reset.
        handler.removeCallbacks(resetTask);
        tapInProgress = true;
        handler.postDelayed(resetTask, 300L);

        this.focusedIndex = index;
        this.focusedItem = createItem(index);
        // Keeps the base overlay's own focus index in step with this selection.
        setLastFocusedIndex(index);
        showBubble();
        if (centerOnTap) {
            this.controller.animateTo(focusedItem.getPoint());
            // Example: at zoom level 12 the map is raised to 17, while at 18 it stays where it is.
            final int preferredNavigationLevel = 17;
            if (mapView.getZoomLevel() < preferredNavigationLevel) {
                this.controller.setZoom(preferredNavigationLevel);
            }
        }
    }

    public final void hideBubble() {
        if (bubble != null) {
            bubble.setVisibility(View.GONE);
        }
        focusedItem = null;
    }

    public OverlayItem getFocus() {
        return focusedItem;
    }

    @Override
    public void setFocus(OverlayItem item) {
        super.setFocus(item);
        // The index is taken from the base overlay's last focused index rather than derived from
        // the item.
        focusedIndex = getLastFocusedIndex();
        focusedItem = item;
        if (focusedItem == null) {
            hideBubble();
        } else {
            showBubble();
        }
    }

    /**
     * Returns true when an existing bubble was reused and false when it was created during this
     * call.
     */
    private boolean showBubble() {
        boolean initialized = false;
        if (bubble == null) {
            bubble = new PlaceInfoBubble(mapView.getContext(), bubbleOffset);
            innerLayout = bubble.findViewById(R.id.dialog_inner_layout);
            innerLayout.setOnTouchListener(new BubbleTouchListener(PlaceItemOverlay.this));
            closeButton = bubble.findViewById(R.id.dialog_close);
            if (closeButton != null) {
                if (!closeEnabled) {
                    closeButton.setVisibility(View.GONE);
                } else {
                    closeButton.setOnClickListener(new CloseClickListener(PlaceItemOverlay.this));
                }
            }
            // The disclosure indicator appears only when it is enabled and the close button is
            // disabled.
            if (disclosureEnabled && !closeEnabled) {
                View disclosure = bubble.findViewById(R.id.dialog_disclosure);
                if (disclosure != null)
                    disclosure.setVisibility(View.VISIBLE);
            }
        } else {
            initialized = true;
        }

        // The bubble stays hidden while other bubbles are closed and its content is replaced, and
        // is shown again below.
        bubble.setVisibility(View.GONE);

        List<Overlay> mapOverlays = mapView.getOverlays();
        if (mapOverlays.size() > 1) {
            for (Overlay other : mapOverlays) {
                if (other instanceof PlaceItemOverlay && other != PlaceItemOverlay.this) {
                    ((PlaceItemOverlay) other).hideBubble();
                }
            }
        }

        if (focusedItem != null) {
            bubble.setItem(focusedItem);
        }

        GeoPoint point = focusedItem.getPoint();
        // The bubble is anchored by its bottom centre at the item's point in map mode, so it moves
        // with the map as it pans.
        MapView.LayoutParams params = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER);
        params.mode = MapView.LayoutParams.MODE_MAP;

        bubble.setVisibility(View.VISIBLE);
        // A reused bubble is already a child of the map, so only its layout params change; a newly
        // built bubble is added as a child.
        if (initialized) {
            bubble.setLayoutParams(params);
        } else {
            mapView.addView(bubble, params);
        }

        return initialized;
    }

}

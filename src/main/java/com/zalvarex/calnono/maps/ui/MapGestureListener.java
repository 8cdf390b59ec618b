/*
 * Turns single taps on the map view into image-pixel taps for GuideMapVC; every other gesture
 * callback ignores its event.
 */
package com.zalvarex.calnono.maps.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MapGestureListener implements GestureDetector.OnGestureListener {

    final GuideMapVC owner;

    public final boolean onDown(MotionEvent e) {
        return false;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public final void onLongPress(MotionEvent e) {
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public final void onShowPress(MotionEvent e) {
    }

    public final boolean onSingleTapUp(MotionEvent evt) {

        // The view's zoom and pan are undone here, so the point is in bitmap pixels. The int cast
        // then truncates toward zero, for example 12.7 becomes 12.
        float[] point = owner.mapImageView.mapTouchToImage(evt.getX(), evt.getY());
        owner.onMapTapped((int)point[0], (int)point[1]);

        // Returning false reports the tap as not consumed, so the view's own touch handling still
        // gets it.
        return false;
    }

    MapGestureListener(GuideMapVC owner) {
        this.owner = owner;
    }
}

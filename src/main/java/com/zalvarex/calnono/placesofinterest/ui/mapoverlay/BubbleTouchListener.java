/*
 * Turns touches on the bubble into a pressed look and a tap callback. A press marks the dialog
 * background as pressed and stores the touch point. A release clears that state and calls the
 * owner's onBubbleTap only when the finger moved less than 40 pixels on each axis.
 */
package com.zalvarex.calnono.placesofinterest.ui.mapoverlay;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.calnono.valenciadedonjuan.R;

final class BubbleTouchListener implements View.OnTouchListener {

    private final PlaceItemOverlay owner;
    float downX;
    float downY;

    BubbleTouchListener(PlaceItemOverlay self) {
        owner = self;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The background that gets highlighted is a sibling found through the touched view's
        // parent, not the touched view itself.
        View background = ((View) view.getParent()).findViewById(R.id.dialog_main_layout);
        Drawable bgDrawable = background.getBackground();
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // setState reports whether the drawable's state actually changed, so a redraw is
            // requested only in that case.
            if (bgDrawable.setState(new int[] {android.R.attr.state_pressed})) {
                bgDrawable.invalidateSelf();
            }
            handled = true;
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (bgDrawable.setState(new int[] {})) {
                bgDrawable.invalidateSelf();
            }
            handled = true;
            final int tolerance = 40;
            // Example: down at (100, 100) and up at (130, 90) give offsets of 30 and 10, which
            // counts as a tap; up at (145, 100) gives 45, which does not.
            if (Math.abs(downX - event.getX()) < tolerance && Math.abs(downY - event.getY()) < tolerance) {
                owner.onBubbleTap();
            }
        }
        return handled;
    }

}

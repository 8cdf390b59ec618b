/*
 * Linear layout whose measured width is capped at 280 density-independent pixels, while the
 * measure mode offered by the parent is kept.
 */
package com.zalvarex.calnono.placesofinterest.ui.mapoverlay;

import android.content.Context;
import android.widget.LinearLayout;

final class MaxWidthLinearLayout extends LinearLayout {

    public MaxWidthLinearLayout(PlaceInfoBubble bubble, Context context) {
        super(context);
    }

    @Override
    protected final void onMeasure(int widthSpec, int heightSpec) {
        final int mode = MeasureSpec.getMode(widthSpec);
        final int size = MeasureSpec.getSize(widthSpec);
        final float density = getContext().getResources().getDisplayMetrics().density;
        final int maxWidth = 280;
        // Example: at density 2.0 the cap is 560 px, so an offered 720 px becomes 560 while an
        // offered 400 px stays 400.
        final int maxWidthPx = (int) (maxWidth * density);
        int width = Math.min(size, maxWidthPx);
        widthSpec = MeasureSpec.makeMeasureSpec(width, mode);

        super.onMeasure(widthSpec, heightSpec);
    }

}

/*
 * Draws a stand's polygon outline onto a copy of the map bitmap. The caller's bitmap is left
 * unchanged, and the copy is returned.
 */
package com.zalvarex.calnono.maps.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.zalvarex.calnono.maps.Stand;

public final class RouteBitmapRenderer {

    public static Bitmap outlineStand(Stand stand, Bitmap mapBitmap, int colorPaint) {
        // Returns null if the stand, the bitmap or the stand's polygon is missing.
        if(stand != null && mapBitmap != null && stand.getPolygon() != null) {
            Bitmap.Config config = mapBitmap.getConfig();
            // getConfig can return null for configs that Bitmap does not expose, so ARGB_8888 is
            // used in that case.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            // The copy is mutable, so the Canvas can draw on it.
            Bitmap outlined = mapBitmap.copy(config, true);
            Canvas canvas = new Canvas(outlined);
            Path path = new Path();
            // PolygonRegion keeps each vertex's x in getYs and its y in getXs.
            int[] x = stand.getPolygon().getYs();
            int[] y = stand.getPolygon().getXs();
            // Steps through the vertices using the length of the x array, so the y array must be
            // at least that long. For the points (10,20), (30,20) and (30,40), this gives
            // moveTo(10,20), lineTo(30,20) and lineTo(30,40).
            for(int i = 0; i < x.length; i++) {
                if(i == 0) {
                    path.moveTo(x[i], y[i]);
                } else {
                    path.lineTo(x[i], y[i]);
                }
            }
            // Closing the path adds the last edge back to the first vertex. An empty polygon
            // leaves the path empty, and the copy is returned with nothing drawn.
            path.close();
            Paint paint = new Paint();
            paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
            paint.setStrokeWidth(6.0f);
            paint.setColor(colorPaint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            canvas.drawPath(path, paint);
            return outlined;
        } else {
            return null;
        }
    }
}

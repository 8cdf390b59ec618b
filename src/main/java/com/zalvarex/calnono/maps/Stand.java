/*
 * Map stand with its owning company, an optional polygon outline, a center point, and a width and
 * height taken from the outline's bounding box. StandCache.obtain creates instances and reuses a
 * live Stand with the same id.
 */
package com.zalvarex.calnono.maps;

import android.graphics.Point;

import com.zalvarex.calnono.utils.CalnonoLogger;
import com.zalvarex.calnono.utils.PolygonRegion;

public final class Stand {
    private long id;
    private long companyId;
    private int width;
    private int height;
    private String description;
    private Point center;
    /**
     * Package-visible so StandCache.obtain can replace it on a Stand already cached.
     */
    PolygonRegion polygon;
    private String label;

    Stand(long id, long companyId, Point center, PolygonRegion polygon) {
        this.id = id;
        this.companyId = companyId;
        this.center = center;
        // Without a polygon, width and height stay 0 and center stays as passed.
        if (polygon != null) {
            this.polygon = polygon;
            calculateBounds(polygon);
        }
        CalnonoLogger.logError("Stand " + id + " with center " + this.center.x + " , " + this.center.y+" and polygon "+(polygon != null));
    }

    /**
     * Scans the outline's coordinate arrays once to track the extremes. It sets width and height
     * to the spans and, if no center was given, uses the box midpoint. Example: extremes 10 and 31
     * on one axis give a span of 21 and a midpoint of 20 by integer division. Both arrays are
     * indexed up to the length of getYs, so they must match in length.
     */
    private void calculateBounds(PolygonRegion polygon) {
        int minX = Integer.MAX_VALUE;
        int maxX = 0;
        int minY = Integer.MAX_VALUE;
        int maxY = 0;
        for (int i = 0; i < polygon.getYs().length; i++) {
            minX = Math.min(polygon.getYs()[i], minX);
            minY = Math.min(polygon.getXs()[i], minY);
            maxX = Math.max(polygon.getYs()[i], maxX);
            maxY = Math.max(polygon.getXs()[i], maxY);
        }
        if (center == null) {
            CalnonoLogger.logError("Calculating center ");
            center = new Point((minX + maxX) / 2, (minY + maxY) / 2);
        }
        width = maxX - minX;
        height = maxY - minY;
    }

    public final long getId() {
        return id;
    }

    public final long getCompanyId() {
        return companyId;
    }

    public final Point getCenter() {
        return center;
    }

    public final void setCenter(Point center) {
        this.center = center;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final PolygonRegion getPolygon() {
        return polygon;
    }

    public final boolean hasPolygon() {
        return polygon != null;
    }

    /**
     * False for stands without a polygon, even at the center point.
     */
    public final boolean containsPoint(int x, int y) {
        return polygon != null && polygon.containsPoint(x, y);
    }
}

// Plain stand-in for the Google Maps v1 add-on (com.google.android.maps), which can't be had.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain map view: no map tiles, a plain background with its overlays drawn on top, children
 * pinned to points of the map, drag to pan and tap to reach the overlays. Points are placed with
 * the Web Mercator projection, 256 px for the whole world at zoom 0, doubling at each level.
 */
public class MapView extends ViewGroup {

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private ZoomControls zoomControls;
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    public int getZoomLevel() {
        return controller.zoom;
    }

    /**
     * Shows or hides zoom buttons at the bottom center of the map.
     */
    public void setBuiltInZoomControls(boolean on) {
        if (on && zoomControls == null) {
            zoomControls = new ZoomControls(getContext());
            zoomControls.setOnZoomInClickListener(new ZoomClickListener(true));
            zoomControls.setOnZoomOutClickListener(new ZoomClickListener(false));
            // The buttons stay shown here, unlike the Maps add-on, whose built-in zoom controls
            // appear on touch and fade out.
            addView(zoomControls);
        } else if (!on && zoomControls != null) {
            removeView(zoomControls);
            zoomControls = null;
        }
    }

    /**
     * Called by the controller when the center or the zoom changed.
     */
    void onMoved() {
        requestLayout();
        invalidate();
    }

    private double worldSize() {
        return 256.0 * (1 << controller.zoom);
    }

    private double worldX(GeoPoint p) {
        return (p.getLongitudeE6() / 1E6 + 180.0) / 360.0 * worldSize();
    }

    private double worldY(GeoPoint p) {
        double sin = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private GeoPoint fromWorld(double x, double y) {
        double size = worldSize();
        double lon = x / size * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / size)));
        return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
    }

    /**
     * The pixel of this view where the point is drawn.
     */
    Point toPixels(GeoPoint p) {
        GeoPoint c = controller.center;
        return new Point((int) Math.round(worldX(p) - worldX(c) + getWidth() / 2.0),
                (int) Math.round(worldY(p) - worldY(c) + getHeight() / 2.0));
    }

    /**
     * The point of the map under a pixel of this view.
     */
    GeoPoint fromPixels(float x, float y) {
        GeoPoint c = controller.center;
        return fromWorld(worldX(c) + x - getWidth() / 2.0, worldY(c) + y - getHeight() / 2.0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Children with MODE_MAP params are pinned to their point by their alignment; any other child
     * sits at the bottom center of the view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = (getWidth() - w) / 2;
            int y = getHeight() - h;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams && ((LayoutParams) params).mode == LayoutParams.MODE_MAP
                    && ((LayoutParams) params).point != null) {
                LayoutParams mapParams = (LayoutParams) params;
                Point p = toPixels(mapParams.point);
                int horizontal = mapParams.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = mapParams.alignment & Gravity.VERTICAL_GRAVITY_MASK;
                x = horizontal == Gravity.CENTER_HORIZONTAL ? p.x - w / 2 : horizontal == Gravity.RIGHT ? p.x - w : p.x;
                y = vertical == Gravity.CENTER_VERTICAL ? p.y - h / 2 : vertical == Gravity.BOTTOM ? p.y - h : p.y;
            }
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xE4, 0xDC));
        for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
            // Each overlay is drawn once, with shadow false, whereas the Maps add-on first draws
            // every overlay with shadow true and then again with false.
            overlay.draw(canvas, this, false);
        }
    }

    /**
     * A drag pans the map; a tap goes to the overlays, topmost first, until one uses it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Overlays get no onTouchEvent calls in this stub, unlike the Maps add-on, where each
        // overlay sees the touch events too.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                dragging = true;
                controller.animateTo(fromPixels(getWidth() / 2f - dx, getHeight() / 2f - dy));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    GeoPoint tapped = fromPixels(event.getX(), event.getY());
                    for (int i = overlays.size() - 1; i >= 0; i--) {
                        if (overlays.get(i).onTap(tapped, this)) {
                            break;
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Layout params of a view placed on the map.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        public static final int MODE_MAP = 0;

        public int mode = MODE_MAP;
        public GeoPoint point;
        public int alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
        }
    }

    private final class ZoomClickListener implements View.OnClickListener {

        private final boolean in;

        ZoomClickListener(boolean in) {
            this.in = in;
        }

        @Override
        public void onClick(View v) {
            if (in) {
                controller.zoomIn();
            } else {
                controller.zoomOut();
            }
        }
    }
}

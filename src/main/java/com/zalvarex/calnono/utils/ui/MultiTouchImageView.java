package com.zalvarex.calnono.utils.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zalvarex.calnono.utils.CalnonoLogger;

import java.io.InputStream;

/**
 * Widget que muestra una imagen y ademas permite su manipulación via gestos como zoom y traslado
 * (función que no provee el widget ImageView de Android).
 */
public class MultiTouchImageView extends ImageView implements GestureDetector.OnGestureListener {
    private static final String TAG = "MultiTouchImageView";

    // ---------------------------------------------------
    // - Constantes
    // ---------------------------------------------------
    private static final int IMAGE_BORDER_OFFSET = 30;

    // ---------------------------------------------------
    // - Modos de toque
    // ---------------------------------------------------
    private static final int MODE_ZOOM = 2;
    private static final int MODE_DRAG = 1;
    private static final int MODE_NONE = 0;

    // ---------------------------------------------------
    // - Objetos de la clase
    // ---------------------------------------------------
    private GestureDetector gestureDetector;
    public GestureDetector.OnGestureListener gestureListener;

    /**
     * MODE_DRAG, MODE_ZOOM or MODE_NONE; set on finger down or up and read on each move.
     */
    protected int touchMode = MODE_NONE;
    protected PointF startPoint = new PointF(); // start point for a drag gesture
    protected PointF midPoint = new PointF(); // mid point for a zoom gesture
    protected Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts. Each move rebuilds matrix from it, so offsets and
     * scales are measured from the gesture start and do not accumulate.
     */
    protected Matrix savedMatrix = new Matrix();
    /**
     * Finger spacing when the zoom started; the divisor of the zoom scale.
     */
    protected float baseDistance = 1f;

    public MultiTouchImageView(Context context) {
        super(context);
        init();
    }

    public MultiTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiTouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Permite agregar un listener que escuche los eventos que maneja el gestue detector. Esto sirve
     * por ejemplo para detectar los single taps en la imagen.
     *
     * @param listener
     *            el listener que recibirá los eventos de gestos. Si se envía null, anula cualquier
     *            listener previo
     */
    public final void setGestureListener(GestureDetector.OnGestureListener listener) {
        this.gestureListener = listener;
    }

    private void init() {
        // MATRIX scale type is required for setImageMatrix to have any effect.
        this.setScaleType(ImageView.ScaleType.MATRIX);
        this.gestureDetector = new GestureDetector(this.getContext(), this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean resetMode = false;
        super.onTouchEvent(event);
        // Every event is also passed to the gesture detector, so single taps reach
        // setGestureListener's listener while drag and zoom are handled here.
        this.gestureDetector.onTouchEvent(event);

        Drawable drawable = this.getDrawable();

        // Zero intrinsic sizes are excluded because the edge and fit math divides by or maps the
        // image size.
        if (drawable != null && drawable.getIntrinsicWidth() != 0
                && drawable.getIntrinsicHeight() != 0) {
            // Handle touch events here...
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                Log.d(TAG, "mode=DRAG");
                touchMode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                baseDistance = spacing(event);
                Log.d(TAG, "oldDist=" + baseDistance);
                // Starts zoom only when the fingers are more than 10 px apart; spacing returns 0
                // for one pointer, and a tiny base would make the scale jump.
                if (baseDistance > 10f) {
                    savedMatrix.set(matrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    touchMode = MODE_ZOOM;
                    Log.d(TAG, "mode=ZOOM");
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; a zoom does not fall back to drag while one
            // finger is still down.
            case MotionEvent.ACTION_POINTER_UP:
            	Log.d(TAG, "mode=NONE");
                touchMode = MODE_NONE;
                resetMode = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    matrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x; // Change in x
                    float dy = event.getY() - startPoint.y; // Change in y
                    Log.d(TAG, "dx=" + dx + "dy" + dy);
                    matrix.postTranslate(dx, dy);
                    boolean determineEdges = true;
                    
                    //preguntar si se está trasladando más horizontal que vertical la imagen
                    if (dy != 0f && Math.abs(dx / dy) < 1.5) {
                        determineEdges = false;
                    }

                    if (determineEdges) {
	                    determineEdges = true;
	                    RectF viewRect = new RectF(0, 0, this.getWidth(), this.getHeight());
	                    Drawable currentDrawable = this.getDrawable();
	                    if (currentDrawable != null) {
	                        RectF imageRect = new RectF(0, 0, currentDrawable.getIntrinsicWidth(),
	                                currentDrawable.getIntrinsicHeight());
	                        this.matrix.mapRect(imageRect);
	                        
	                        // Edge tolerance is 40% of the displayed width, capped at 30 px.
	                        // Example: an image shown 500 px wide gives min(200, 30) = 30.
	                        float edgeTolerance = Math.min((imageRect.right - imageRect.left) * 0.4f,
	                                IMAGE_BORDER_OFFSET);
	                        // The parent may take the touch only when the image's right edge is
	                        // within the tolerance of the view's and the drag moves left, or the
	                        // left edge is near and the drag moves right.
	                        if (!(viewRect.right - imageRect.right >= -edgeTolerance && dx <= 0) && !(viewRect.left - imageRect.left <= edgeTolerance && dx > 0)) {
	                            determineEdges = false;
	                        }
	                    }
                    }

                    if (determineEdges) {
                        // resetMode true lets the parent intercept, so a horizontal drag past an
                        // image edge can move an enclosing scrolling container.
                        resetMode = true;
                    } else {
                        resetMode = false;
                    }
                } else if (touchMode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    Log.d(TAG, "newDist=" + newDist);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Scale is relative to the gesture start. Example: fingers start 100 px
                        // apart and move to 150 px apart, giving 1.5x around the start midpoint.
                        float scale = (newDist / baseDistance);
                        Log.d(TAG, "Scale=" + scale + " midx=" + midPoint.x + " midy=" + midPoint.y);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
            }
        } else {
            //sin imagen el padre puede interceptar los toques
            resetMode = true;
        }

        // While a drag or zoom is in progress the parent is kept from stealing the touch stream.
        this.getParent().requestDisallowInterceptTouchEvent(!resetMode);
        // Clamping runs after every event, so no single move can leave the image outside the
        // bounds.
        this.constrainMatrix();

        // Always consumes the event, even without a drawable, so the view keeps receiving the rest
        // of the gesture.
        return true; // indicate event was handled
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            super.setImageURI(uri);
            return;
        } else {
            Drawable drawable = null;
            // Content URIs are read through the ContentResolver to get the full-resolution image.
            // Any other URI string is treated as a file path.
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                try {
                    // Load the image with the full resolution
                    InputStream stream = getContext().getContentResolver().openInputStream(uri);
                    drawable = Drawable.createFromStream(stream, null);
                } catch (Exception e) {
                    Log.w("ImageView", "Unable to open content: " + uri, e);
                }
            } else {
                drawable = Drawable.createFromPath(uri.toString());
            }

            // If nothing could be decoded, ImageView's own URI handling is used as the fallback.
            if (drawable == null) {
                super.setImageURI(uri);
                return;
            } else {
                this.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Only single taps are forwarded; every other detector callback is consumed here and goes
        // no further.
        if (this.gestureListener != null) {
            this.gestureListener.onSingleTapUp(e);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.constrainMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.d("MultiTouchImageView2", "Size Changed");
        // A width change of more than 10% of the new width counts as a rotation and refits.
        // Example: 1920 to 1080 differs by 840, above 108. The first layout, with oldw 0, also
        // refits.
        if (w * 0.10d < Math.abs(w - oldw)) {
            Log.d("MultiTouchImageView2", "Orientation changed");
            this.fitWidth();
        } else {
            this.constrainMatrix();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.setBitmapInternal(bitmap, false);
    }

    public final void setImageBitmapAndFit(Bitmap bm) {
        this.setBitmapInternal(bm, true);
    }

    private void setBitmapInternal(Bitmap bitmap, boolean forceFit) {
        boolean need = forceFit;
        if (!forceFit) {
            Drawable drawable = this.getDrawable();
            // Refitting happens only when the displayed bitmap is a different one. Setting the
            // same bitmap again keeps the user's zoom and position.
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap shownBitmap = ((BitmapDrawable) drawable).getBitmap();
                if (shownBitmap == null || !(shownBitmap.equals(bitmap))) {
                    need = true;
                }
            } else {
                need = true;
            }
        }

        super.setImageBitmap(bitmap);
        if (need) {
            fitWidth();
        }
    }

    private void fitWidth() {
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
            // The scale makes the image width equal the view width. Example: a 2000 px wide image
            // in a 1000 px view gives 0.5.
            final float scale = (float) getWidth() / drawable.getIntrinsicWidth();

            matrix.reset();
            matrix.postScale(scale, scale, 0, 0);
        }

        this.constrainMatrix();
    }

    private void constrainMatrix() {
        // ---------------------------------------------------
        // - Ajusta la matriz para limitar el area de ubicación de la imagen
        // - respecto al cuadro del control.
        // ---------------------------------------------------
        RectF viewRect = new RectF(0, 0, this.getWidth(), this.getHeight());
        Drawable currentDrawable = this.getDrawable();
        if (currentDrawable != null) {
            RectF imageRect = new RectF(0, 0, currentDrawable.getIntrinsicWidth(),
                    currentDrawable.getIntrinsicHeight());
            RectF imageDisplayedRect = new RectF(imageRect);

            this.matrix.mapRect(imageRect);

            float d1, d2, d3, d4;

            // Each d is the view edge minus the mapped image edge; a negative d1 means the image
            // top is below the view top.
            d1 = viewRect.top - imageRect.top;
            d2 = viewRect.bottom - imageRect.bottom;
            d3 = viewRect.left - imageRect.left;
            d4 = viewRect.right - imageRect.right;

            // A gap at the top is closed first. A bottom gap is closed only by min(d2, d1), so the
            // image top never moves below the view top, and a short image stays top-aligned.
            if (d1 < 0) {
                matrix.postTranslate(0, d1);
            } else if (d2 > 0) {
                d2 = Math.min(d2, d1);
                matrix.postTranslate(0, d2);
            }

            // Horizontal clamping uses the same rule, keeping the image left-aligned when it is
            // narrower than the view.
            if (d3 < 0) {
                matrix.postTranslate(d3, 0);
            } else if (d4 > 0) {
                float minx = Math.min(d4, d3);
                matrix.postTranslate(minx, 0);
            }

            this.matrix.mapRect(imageDisplayedRect);
            // After the shifts, a displayed width smaller than the view is scaled up about the
            // origin to fill it. Example: 800 px shown in a 1000 px view gives 1.25.
            if (imageDisplayedRect.right < viewRect.right) {
                //hay espacio a la derecha por lo que debe hacerse zoom hasta el ancho total
                float rescaleXY = (viewRect.right - viewRect.left)
                        / (imageDisplayedRect.right - imageDisplayedRect.left);
                matrix.postScale(rescaleXY, rescaleXY, 0f, 0f);

            }
        }

        this.setImageMatrix(matrix);
    }

    private static float spacing(MotionEvent event) {
        Log.d(TAG, "" + event.getPointerCount());
        if (event.getPointerCount() == 1) {
            // With one pointer the spacing is 0, which the 10 px thresholds reject.
            return 0f;
        } else {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return FloatMath.sqrt(x * x + y * y);
        }
    }

    // ---------------------------------------------------

    /**
     * Hace zoom dentro de la imagen para el rectangulo especificado.
     *
     * @param rect
     *            rectangulo al que se desea hacer zoom o null en caso que se desee empezar sin
     *            hacer nada de zoom.
     */
    public final void zoomToRect(Rect rect) {
        // A null or empty rect leaves the matrix unchanged.
        if (rect != null && rect.left < rect.right && rect.top < rect.bottom) {
            // The smaller of the two ratios is used, so the whole rect fits in the view with its
            // aspect ratio kept.
            float scale = Math.min((float) getWidth() / rect.width(), (float) getHeight() / rect.height());

            float offsetX = -rect.left + (this.getWidth() - rect.width() * scale) / 2 / scale;
            float offsetY = -rect.top + (this.getHeight() - rect.height() * scale) / 2 / scale;
            matrix.reset();
            matrix.postTranslate(offsetX, offsetY);
            // The scale is applied after the translation, so the centering margins above are
            // divided by the scale first.
            matrix.postScale(scale, scale);

            this.constrainMatrix();
        }
    }

    /**
     * Mapea un punto de coordenadas del view para obtener la posición del punto que tocó el usuario
     * en el imageview.
     *
     * @param x
     *            un valor mayor o igual a cero que indica la coordenada en X del toque.
     * @param y
     *            un valor mayor o igual a cero que se refiere a la coordenada en Y del toque.
     *
     * @return un arreglo de tamaño 2 donde la posicion 0 es la coordenada X del punto en el
     *         ImageView y la posición 1 es la coordenada Y del punto del la imagen
     */
    public final float[] mapTouchToImage(float x, float y) {
        float[] point = new float[] { x, y };
        // The inverse is built on a copy so the displayed matrix is not changed.
        Matrix inverse = new Matrix(matrix);
        CalnonoLogger.logInfo("Invirtiendo el toque(" + x + "," + y + ")");

        // If the matrix cannot be inverted, for example at zero scale, the input point is returned
        // unchanged.
        if (inverse.invert(inverse)) {
            inverse.mapPoints(point);
            CalnonoLogger.logInfo("Resultado=(" + point[0] + "," + point[1] + ")");
        } else {
            CalnonoLogger.logError("Not inversible");
        }

        return point;
    }

}

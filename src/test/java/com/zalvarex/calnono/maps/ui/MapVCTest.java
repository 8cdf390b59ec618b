/*
 * Robolectric test of the plain map screen. With no server, Retry keeps showing the connection
 * error; once a server runs, Retry shows the image. Synthetic multi-touch events then check pinch
 * zoom and one-finger drag through the image matrix. The server field stays null until the test
 * starts one, so @After checks it before stopping.
 */
package com.zalvarex.calnono.maps.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapVCTest {

    private EventServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** One touch event with a finger at each x, y given. */
    private static void touch(View view, int action, float... xy) {
        // Coordinates come as x,y pairs, so the finger count is half the number of values; an odd
        // trailing value is ignored.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < fingers.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Pointer ids equal their index, and down time and event time are both 0. The remaining
        // arguments are meta state, button state, x and y precision of 1, and zero for device id,
        // edge flags, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static float[] matrix(View view) {
        // getValues fills the nine entries of the 3x3 matrix, which are read by the
        // Matrix.MSCALE_X and MTRANS_X indexes.
        float[] values = new float[9];
        ((ImageView) view).getImageMatrix().getValues(values);
        return values;
    }

    /** Module 3 (shown when the guide map is off): without the server it offers Retry until the map comes. */
    @Test
    public void plainMapRetriesThenPansAndZooms() throws Exception {
        MapVC map = start(MapVC.class);
        waitUntil(() -> texts(map).contains("A connection with the server is required\nRetry\n"));
        click(map, "Retry");
        // A second Retry, with still no server, ends in the same message.
        waitUntil(() -> texts(map).contains("A connection with the server is required\nRetry\n"));

        server = AppDriver.startServer();
        click(map, "Retry");
        View image = map.findViewById(R.id.map_image_view);
        waitUntil(() -> image.isShown());

        // two fingers moving from 100 to 200 px apart double the scale; one finger then drags the map
        float scale = matrix(image)[Matrix.MSCALE_X];
        // For ACTION_POINTER_DOWN and ACTION_POINTER_UP, these bits carry the index of the finger
        // that changed; index 1 is the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(image, MotionEvent.ACTION_DOWN, 100, 200);
        touch(image, MotionEvent.ACTION_POINTER_DOWN | second, 100, 200, 200, 200);
        // The fingers go from 100 px apart (100 and 200) to 200 px apart (50 and 250), a ratio of
        // 2, which is why the scale must double.
        touch(image, MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
        touch(image, MotionEvent.ACTION_POINTER_UP | second, 50, 200, 250, 200);
        touch(image, MotionEvent.ACTION_UP, 50, 200);
        assertEquals(2 * scale, matrix(image)[Matrix.MSCALE_X], 0.001);
        float x = matrix(image)[Matrix.MTRANS_X];
        touch(image, MotionEvent.ACTION_DOWN, 200, 300);
        touch(image, MotionEvent.ACTION_MOVE, 100, 250);
        touch(image, MotionEvent.ACTION_UP, 100, 250);
        // Dragging from x 200 to x 100 moves the image 100 px left, so the x translation drops by
        // exactly 100; the 50 px y move is not checked.
        assertEquals(x - 100, matrix(image)[Matrix.MTRANS_X], 0.001);
    }
}

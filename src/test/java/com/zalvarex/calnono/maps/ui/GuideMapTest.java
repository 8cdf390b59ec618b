/*
 * Robolectric tests of the guide map: outlining a stand given by intent or found by search,
 * opening a stand's dialog by tapping it, and painting a route between two stands. The helpers
 * read what was painted from Robolectric's shadow bitmap descriptions and convert between image
 * pixels and screen points through the image view's matrix. Results from the search and route
 * screens are handed back to the map with receiveResult. Each test starts its own server in the
 * field that @After stops.
 */
package com.zalvarex.calnono.maps.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.sync;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideMapTest {

    // the first point of each stand outline and the dashed line of the route desk -> A2, as painted
    private static final String A1 = "Point(40.0,40.0,MOVE_TO)", A2 = "Point(180.0,40.0,MOVE_TO)",
            B1 = "Point(40.0,170.0,MOVE_TO)", DESK = "Point(300.0,190.0,MOVE_TO)",
            LINE = "Point(335.0,225.0,MOVE_TO), Point(230.0,80.0,LINE_TO)";

    private EventServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the guide map as the company detail does (stand_id) or the menu does (none), once it shows. */
    private static GuideMapVC open(long standId) throws Exception {
        // The extra is always set; the tests pass -1 where the menu would open the map with no
        // stand.
        GuideMapVC map = start(GuideMapVC.class, new Intent(RuntimeEnvironment.getApplication(), GuideMapVC.class)
                .putExtra("stand_id", standId));
        waitUntil(() -> map.mapImageView.isShown());
        // After the image shows, the looper is idled so outlining and zooming finish before the
        // bitmap or the matrix is read.
        idle(500);
        return map;
    }

    /** What was painted on the map shown: each painting works on a copy, oldest first. */
    private static String painted(GuideMapVC map) {
        String all = "";
        // Each painted bitmap is created from the previous one, so the loop walks
        // getCreatedFromBitmap back to the first image. Prepending each description puts the
        // oldest first and the bitmap on screen last.
        for (Bitmap b = ((BitmapDrawable) map.mapImageView.getDrawable()).getBitmap(); b != null;
                b = shadowOf(b).getCreatedFromBitmap()) {
            all = shadowOf(b).getDescription() + "\n" + all;
        }
        return all;
    }

    /** The part of the map image on screen: left, top, right, bottom in image pixels. */
    private static float[] onScreen(GuideMapVC map) {
        // mapTouchToImage turns view coordinates into image pixels, so mapping the view's two
        // corners gives the visible rectangle.
        float[] from = map.mapImageView.mapTouchToImage(0, 0);
        float[] to = map.mapImageView.mapTouchToImage(map.mapImageView.getWidth(), map.mapImageView.getHeight());
        return new float[] {from[0], from[1], to[0], to[1]};
    }

    /** A finger tap on this pixel of the map image. */
    private static void tap(GuideMapVC map, float x, float y) throws Exception {
        float[] p = {x, y};
        // The image matrix maps image pixels to view coordinates, which is where a finger would
        // touch.
        map.mapImageView.getImageMatrix().mapPoints(p);
        long t = SystemClock.uptimeMillis();
        map.mapImageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        // The up event comes 50 ms after the down, at the same point, so the view sees a tap
        // rather than a drag.
        map.mapImageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
        idle(500);
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Search button, then the stand picked from the list; its result goes back to the map. */
    private static void search(GuideMapVC map, String stand) throws Exception {
        click(map, "Search");
        Intent request = nextStarted();
        MapSearchVC search = start(MapSearchVC.class, request);
        ListView list = search.getListView();
        // Only laid-out child rows are searched. If no row matches, nothing is clicked, the
        // activity does not finish and the assertion below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (stand.equals(((TextView) list.getChildAt(i).findViewById(R.id.row_text)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        assertTrue(search.isFinishing());
        // The map receives the search screen's result code and intent as the answer to its own
        // request, as it would after a real finish.
        shadowOf(map).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void mapOutlinesTheGivenStandAndTappedStandsOpenTheirDialog() throws Exception {
        server = AppDriver.startServer();
        sync();
        GuideMapVC map = open(1);
        assertTrue(texts(map).contains("Search\nRoute\n"));
        assertTrue(painted(map).contains(A1));
        float[] shown = onScreen(map);
        // The visible part must contain stand A1 from its corner at 40,40 out to at least 140 by
        // 120, yet end before x 400, so the map is zoomed onto the stand rather than shown whole.
        assertTrue(shown[0] <= 40 && shown[1] <= 40 && shown[2] >= 140 && shown[3] >= 120 && shown[2] < 400);

        // a stand with a company: outlined, with the company's dialog and its shared text
        tap(map, 230, 80);
        // The tapped pixel lies inside stand A2, whose outline must now be painted.
        waitUntil(() -> painted(map).contains(A2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Beta Software", text(dialog, R.id.detail_title));
        assertEquals("Software for shops and offices.", text(dialog, R.id.detail_info));
        waitUntil(() -> ((ImageView) dialog.findViewById(R.id.detail_image)).getDrawable() != null);
        dialog.findViewById(R.id.button_company_recommend).performClick();
        // Pressing the share dialog's positive button sends the default text unchanged, which the
        // last assertion checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Beta Software", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Have a look at Beta Software: http://127.0.0.1:8765/share/3/2", send.getStringExtra(Intent.EXTRA_TEXT));

        // between the stands nothing happens; a stand without company shows its own name and text
        ShadowAlertDialog.reset();
        tap(map, 160, 150);
        // The reset above lets a null latest dialog prove that the tap between stands opened none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // This pixel lies inside the information desk, a stand with no company.
        tap(map, 335, 225);
        AlertDialog desk = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Information desk", text(desk, R.id.detail_title));
        assertEquals("Questions, lost and found", text(desk, R.id.detail_info));
        // A stand without a company shows neither the footer nor the image.
        assertFalse(desk.findViewById(R.id.detail_footer).isShown());
        assertFalse(desk.findViewById(R.id.detail_image).isShown());
    }

    @Test
    public void searchedStandIsOutlined() throws Exception {
        server = AppDriver.startServer();
        sync();
        GuideMapVC map = open(-1);
        // With no stand given, no outline path has been painted before the search.
        assertFalse(painted(map).contains("Path"));
        search(map, "Stand B1");
        waitUntil(() -> painted(map).contains(B1));
        float[] shown = onScreen(map);
        // The view must cover B1 vertically, from its top at 170 down past 250, and still end
        // before x 400.
        assertTrue(shown[1] <= 170 && shown[3] >= 250 && shown[2] < 400);
    }

    @Test
    public void routeNeedsBothEndsThenPaintsThemAndTheirPath() throws Exception {
        server = AppDriver.startServer();
        sync();
        GuideMapVC map = open(-1);
        click(map, "Route");
        Intent request = nextStarted();
        MapRouteVC route = start(MapRouteVC.class, request);

        // Pressing Show in map with neither end chosen animates both buttons, shows a toast naming
        // both missing ends and keeps the screen open.
        route.findViewById(R.id.map_route_show_in_map).performClick();
        assertNotNull(route.findViewById(R.id.map_route_from_button).getAnimation());
        assertNotNull(route.findViewById(R.id.map_route_to_button).getAnimation());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Select the stand to start from\nSelect the stand to go to"));
        assertFalse(route.isFinishing());

        click(route, "From");
        // Item 0 of the From list is the information desk, as the route text below confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(route, "To");
        AlertDialog to = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, to.getListView().getCount()); // the origin is left out
        // Item 1 of the three remaining stands is Stand A2.
        shadowOf(to).clickOnItem(1);
        assertTrue(texts(route).contains("From: Information desk\nTo: Stand A2\n"));
        click(route, "Show in map");
        assertTrue(route.isFinishing());
        shadowOf(map).receiveResult(request, shadowOf(route).getResultCode(), shadowOf(route).getResultIntent());
        // Waiting for the route line ensures the returned route has been painted before the whole
        // painting is checked.
        waitUntil(() -> painted(map).contains(LINE));
        String painted = painted(map);
        assertTrue(painted, painted.contains(DESK) && painted.contains(A2) && painted.contains(LINE));
        assertEquals("From: Information desk\nTo: Stand A2", ShadowToast.getTextOfLatestToast());

        // a stand searched afterwards is outlined alone, not routed to the old destination
        search(map, "Stand B1");
        waitUntil(() -> painted(map).contains(B1));
        painted = painted(map);
        // The later search replaces the route: the new painting holds B1 only, with neither route
        // end.
        assertTrue(painted, painted.contains(B1) && !painted.contains(A2) && !painted.contains(DESK));
    }

    @Test
    public void standWithoutOutlineLeavesTheMapShownAndANarrowOneIsCentred() throws Exception {
        // Three replacements are made in the served data: a higher map_info version, a single 0 in
        // place of one stand's outline, and a tall, narrow outline for B1 that is 10 px wide and
        // 200 px high.
        server = AppDriver.serverWith("\"map_info\": { \"version\": 1", "\"map_info\": { \"version\": 3",
                "\"300,190,370,190,370,260,300,260\"", "\"0\"",
                "\"40,170,140,170,140,250,40,250\"", "\"190,60,200,60,200,260,190,260\"");
        sync();
        GuideMapVC map = open(4);
        // The stand opened with id 4 is expected to have no usable outline, and the map must still
        // show a bitmap.
        assertNotNull(((BitmapDrawable) map.mapImageView.getDrawable()).getBitmap());

        // a stand taller than wide fills the height and its centre comes to the middle of the width
        search(map, "Stand B1");
        waitUntil(() -> painted(map).contains("Point(190.0,60.0,MOVE_TO)"));
        idle(200);
        // 195,160 is the centre of the new B1 outline, which spans 190 to 200 and 60 to 260.
        // Mapped to view coordinates, its x must fall at half the view width, within one pixel.
        float[] centre = {195, 160};
        map.mapImageView.getImageMatrix().mapPoints(centre);
        assertEquals(map.mapImageView.getWidth() / 2f, centre[0], 1);
    }
}

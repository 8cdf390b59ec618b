/*
 * Runs the places-of-interest list, the event address screen, the map detail and the landscape
 * two-pane layout against a local event server, which is started and synced before each test. The
 * detail screen embeds its map as a tab activity, so the class swaps in shadows that let TabHost's
 * own code run and build embedded activities through Robolectric. Tests move between screens by
 * taking the intent the last screen started and starting it by hand. A result is handed back with
 * receiveResult, because nothing delivers it on its own.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.idle;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.sync;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * These shadows apply to every test in the class, including those with no map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlacesTest.PlainTabHost.class, PlacesTest.PlainTabSpec.class, PlacesTest.EmbeddedActivities.class})
public class PlacesTest {

    /** Robolectric's TabHost shadow only records tabs; this one lets TabHost's own code start the tab's activity. */
    @Implements(TabHost.class)
    public static class PlainTabHost extends ShadowViewGroup {
    }

    // Has no @Implementation methods, so TabSpec's own code runs. It goes with PlainTabHost so
    // that tab content intents reach LocalActivityManager.
    @Implements(TabHost.TabSpec.class)
    public static class PlainTabSpec {
    }

    /**
     * Robolectric can't launch an activity through ActivityThread (as LocalActivityManager does): this starts the
     * embedded activity as Robolectric starts any, with the manager's activity as its parent.
     */
    @Implements(LocalActivityManager.class)
    public static class EmbeddedActivities {
        /**
         * Robolectric injects the manager being shadowed, so its private mParent field can be read
         * below.
         */
        @RealObject
        private LocalActivityManager manager;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            // The class is resolved from the intent's explicit component: an intent without one
            // fails with NullPointerException. A class that is not an Activity makes asSubclass
            // throw ClassCastException.
            ActivityController<? extends Activity> embedded = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // mParent holds the activity that owns the manager. Setting it as parent makes
            // getParent() in the embedded activity return the screen hosting the tab.
            shadowOf(embedded.get()).setParent(ReflectionHelpers.getField(manager, "mParent"));
            // Only create() is run, so the embedded activity is never started or resumed here. Its
            // window is returned to TabHost as the tab's content.
            return embedded.create().get().getWindow();
        }
    }

    // dualPaneShowsThePlaceBesideTheList stops this and assigns a new one, so stopServer always
    // stops the one currently running.
    private EventServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        sync();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Compares the label as a String and taps every visible row that matches, not only the first.
    // The child index is passed as both position and id, which matches the adapter position only
    // while the list is scrolled to the top.
    private static void clickRow(PlaceOfInterestMainVC main, String place) {
        ListView list = main.getMasterFragment().getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (place.equals(((TextView) list.getChildAt(i).findViewById(R.id.row_text)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
    }

    // Waits until both section headers and all four places are shown, in this order, so later row
    // clicks find their rows.
    private static PlaceOfInterestMainVC openList() throws Exception {
        PlaceOfInterestMainVC main = start(PlaceOfInterestMainVC.class);
        waitUntil(() -> texts(main).contains("Event place\nEvent venue\nOther places\nHotel\nStation\n"));
        return main;
    }

    @Test
    public void eventPlaceOpensItsAddressThenTheMap() throws Exception {
        PlaceOfInterestMainVC main = openList();
        clickRow(main, "Event venue");
        // The request is kept, because main's result is delivered against it when the address
        // screen closes.
        Intent request = nextStarted();
        EventAddressVC address = start(EventAddressVC.class, request);
        assertTrue(texts(address).contains("Event venue\nMain entrance, 1 Exhibition Road\n"));
        // The picture arrives some time after the screen opens, so the test waits for a drawable
        // instead of checking at once.
        waitUntil(() -> ((ImageView) address.findViewById(R.id.event_place_image)).getDrawable() != null);

        click(address, "Recommend");
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        share.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // The started intent wraps the actual send intent in EXTRA_INTENT, so the subject and text
        // are read from the inner one.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Event venue", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the place's name followed by a map link that carries the venue's
        // coordinates twice, as query and as centre.
        assertEquals("Have a look at Event venue: http://maps.google.com/maps?q=40.1012,-1.2034&ll=40.1012,-1.2034&z=17",
                send.getStringExtra(Intent.EXTRA_TEXT));

        click(address, "See on map");
        assertTrue(address.isFinishing());
        // The result code and data the address screen set before finishing are handed to main by
        // hand. Main then starts the map detail.
        shadowOf(main).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        Intent map = nextStarted();
        assertEquals(PlaceOfInterestDetailActivityVC.class.getName(), map.getComponent().getClassName());
        // -1 as the default tells a missing extra apart from the event place's id of 1.
        assertEquals(1, map.getLongExtra("place_id", -1));
    }

    @Test
    public void otherPlaceOpensTheMapWithItsBubble() throws Exception {
        // a navigation app is installed
        ComponentName navigation = new ComponentName("org.example.navigation", "org.example.navigation.Navigate");
        // The activity and this filter are both registered, so the package manager can resolve a
        // VIEW intent with the google.navigation scheme.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.navigation");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(navigation);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(navigation, filter);

        // started on its own, not inside a screen, the map activity still shows its map
        assertTrue(start(PlacesMapActivity.class).getMapView().isShown());

        clickRow(openList(), "Hotel");
        // The intent clickRow made the list start is started here as the detail screen.
        Activity detail = start(PlaceOfInterestDetailActivityVC.class, nextStarted());
        assertTrue(texts(detail).contains("Hotel\nRooms for visitors, 5 minutes on foot\nNavigate\n"));

        // closed, then the marker in the middle of the map tapped again (the marker stands above its point)
        View embedded = ((TabHost) detail.findViewById(android.R.id.tabhost)).getCurrentView();
        // The bubble's close button lives in the embedded map's view, not in the detail activity's
        // own layout.
        embedded.findViewById(R.id.dialog_close).performClick();
        assertFalse(texts(detail).contains("Hotel"));
        View map = embedded.findViewById(R.id.places_interest_map_view);
        // A DOWN and an UP at the same point, 50 ms apart and with no modifier keys, make a single
        // tap for the map's touch handling.
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f - 10;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(texts(detail).contains("Hotel\nRooms for visitors, 5 minutes on foot\nNavigate\n"));

        click(detail, "Navigate");
        // The coordinates come out with six decimals, so 40.104 becomes 40.104000.
        assertEquals("google.navigation:ll=40.104000,-1.200100", nextStarted().getDataString());
    }

    @Test
    @Config(qualifiers = "land")
    public void dualPaneShowsThePlaceBesideTheList() throws Exception {
        PlaceOfInterestMainVC main = openList();
        // the preselected event place shows in the pane, also after a sync of the places, and no screen opens
        waitUntil(() -> texts(main).contains("Station\nEvent venue\nMain entrance, 1 Exhibition Road\n"));
        server.stop();
        // The places version moves from 1 to 2, so the next sync counts the places as changed and
        // the list reloads.
        server = AppDriver.serverWith("\"places_of_interest\": { \"version\": 1", "\"places_of_interest\": { \"version\": 2");
        sync();
        idle(500);
        // After half a second nothing has been started, which shows the reload kept the place in
        // the pane instead of opening a screen.
        assertNull(nextStarted());

        clickRow(main, "Station");
        // the list and, beside it, the map with the place's bubble
        waitUntil(() -> texts(main).contains("Hotel\nStation\nStation\nTrains and buses to the venue\n"));
    }
}

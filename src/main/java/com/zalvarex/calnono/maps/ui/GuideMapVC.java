/*
 * Shows the guide map bitmap in a multi-touch image view and switches between loading, map and
 * empty-message states. loadMapBitmap loads the bitmap lazily into mapBitmap and reuses it.
 * highlightStand and drawRoute paint a stand or a route onto that bitmap while holding bitmapLock,
 * post the result to the view, then zoom to the stands involved. The search and route screens
 * return stand ids to onActivityResult, which sets selectedStand and destinationStand and starts a
 * GuideMapLoadTask. Repository results reach onResult from onResume until onDestroy.
 */
package com.zalvarex.calnono.maps.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.ShareUrls;
import com.zalvarex.calnono.attendants.AttendantManager;
import com.zalvarex.calnono.attendants.Company;
import com.zalvarex.calnono.bitmap.BitmapLoader;
import com.zalvarex.calnono.bitmap.LoadOptions;
import com.zalvarex.calnono.maps.MapImage;
import com.zalvarex.calnono.maps.MapRepository;
import com.zalvarex.calnono.maps.Stand;
import com.zalvarex.calnono.utils.PolygonRegion;
import com.zalvarex.calnono.utils.ui.MultiTouchImageView;

import java.io.File;
import java.util.ArrayList;

public class GuideMapVC extends Activity implements ResultListener {

    /**
     * highlightStand, drawRoute and zoomToStands hand this view bitmaps and zoom rectangles
     * through post, which runs them on the UI thread whatever thread calls them.
     */
    MultiTouchImageView mapImageView;

    View loadingLayout;
    View emptyMessageContainer;
    View buttonsContainer;

    final int standRequestCode = 1;
    final int routeRequestCode = 2;
    /**
     * selectedStand comes from the launch intent, a search pick or a route origin.
     * destinationStand is set only by a route result and is cleared by a search pick.
     */
    Stand selectedStand = null, destinationStand = null;

    @Override
    public final void onResult (Object data) {

        mapBitmap = null;

        // The cache is always dropped, so the next loadMapBitmap reads the map again. The refresh
        // is posted only while the window has focus.
        if (hasWindowFocus()) {
            runOnUiThread(new RefreshRunnable(this));
        }

    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_map);

        // This retry button is visible only in the connection-error state; showNoMapMessage hides
        // it.
        findViewById(R.id.empty_message_button).setOnClickListener(new GuideMapReloadListener(this));
        findViewById(R.id.home_button).setOnClickListener(new MainMenuClickListener(this));
        findViewById(R.id.guide_map_search_button).setOnClickListener(new MapSearchClickListener(this));
        findViewById(R.id.guide_map_route_button).setOnClickListener(new MapRouteClickListener(this));

        buttonsContainer = findViewById(R.id.guide_map_buttons_container);

        loadingLayout = findViewById(R.id.loading_layout);
        emptyMessageContainer = findViewById(R.id.empty_message_container);

        mapImageView = (MultiTouchImageView) findViewById(R.id.map_image_view);
        mapImageView.setGestureListener(new MapGestureListener(this));

        // onCreate runs on the UI thread, so runOnUiThread runs this load at once, before
        // selectedStand is read from the intent below.
        refreshView();

        MapRepository mapRepo = MapRepository.getInstance();
        // A missing extra yields the id -1, which is passed to getStand as is.
        selectedStand = mapRepo.getStand(getIntent().getLongExtra("stand_id", -1L));

    }

    @Override
    protected void onPause () {
        super.onPause();
        // Only a finishing pause drops the bitmap; an ordinary pause keeps it for when the screen
        // returns.
        if (isFinishing()) {
            mapBitmap = null;
        }
    }

    @Override
    protected void onResume () {
        super.onResume();

        // The listener is set on every resume but cleared only in onDestroy, so results can also
        // arrive after onPause.
        MapRepository.getInstance().setListener(this);

    }

    @Override
    protected void onStart () {
        super.onStart();
    }

    @Override
    protected void onStop () {
        super.onStop();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        MapRepository.getInstance().setListener(null);
    }

    /**
     * runOnUiThread runs the runnable at once when already on the UI thread and queues it
     * otherwise, so any thread may call this and the two methods below.
     */
    void refreshView () {

        runOnUiThread(new LoadMapTaskRunnable(this));

    }

    void showLoading () {

        runOnUiThread(new ShowGuideMapLoadingRunnable(this));

    }

    void showMap () {

        runOnUiThread(new HideLoadingRunnable(this));

    }

    void startMapFetch () {

        new MapLoadThread(this).start();

    }

    /**
     * Changes views directly, so unlike showLoading and showMap it must be called on the UI
     * thread. Shows the server-connection message and leaves the retry button visible.
     */
    void showConnectionError () {

        buttonsContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        mapImageView.setVisibility(View.GONE);
        emptyMessageContainer.setVisibility(View.VISIBLE);
        ((TextView) emptyMessageContainer.findViewById(R.id.empty_message_label)).setText(R.string.connection_with_server_required);
        emptyMessageContainer.findViewById(R.id.empty_message_button).setVisibility(View.VISIBLE);

    }

    /**
     * Same UI-thread rule and layout as showConnectionError, but with the no-map-yet message and
     * the retry button hidden.
     */
    void showNoMapMessage () {

        buttonsContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        mapImageView.setVisibility(View.GONE);
        emptyMessageContainer.setVisibility(View.VISIBLE);
        ((TextView) emptyMessageContainer.findViewById(R.id.empty_message_label)).setText(R.string.map_no_map_yet);
        emptyMessageContainer.findViewById(R.id.empty_message_button).setVisibility(View.GONE);

    }

    /**
     * Returns the cached map bitmap, loading it on the first call or after the cache was cleared.
     * It yields null when the repository has no map, the map is not valid or it has no local file,
     * and a null result is tried again on the next call. It does no locking itself; highlightStand
     * and drawRoute call it inside bitmapLock.
     */
    final Bitmap loadMapBitmap () {

        if (mapBitmap == null) {
            MapImage mapImage = MapRepository.loadMap();
            if (mapImage != null && mapImage.isValid()) {
                File mapFile = mapImage.getLocalFile();
                if (mapFile != null) {
                    LoadOptions loadOptions = new LoadOptions();
                    loadOptions.mutable = true;
                    mapBitmap = BitmapLoader.loadBitmap(mapFile, loadOptions);
                }
            }
        }

        return mapBitmap;

    }

    /**
     * Finds the first stand whose containsPoint accepts the tap, starts StandSelectThread for it
     * and opens a detail dialog. A null stand list or a tap outside every stand does nothing.
     */
    void onMapTapped (int x, int y) {

        ArrayList stands = MapRepository.getStandList();

        if (stands != null) {

            // The first stand containing the tapped point is the one shown
            Stand tappedStand = null;
            for (Object item : stands) {
                Stand stand = (Stand) item;
                if (stand.containsPoint(x, y)) {
                    tappedStand = stand;
                    break;
                }
            }
            if (tappedStand == null) return;

            new StandSelectThread(this, tappedStand).start();

            // A stand with a company shows the company's name, info, recommend button and image.
            // Without one, the dialog falls back to the stand's label and description and hides
            // the footer and image.
            Company company = AttendantManager.getCompany(tappedStand.getCompanyId());

            View detailView = getLayoutInflater().inflate(R.layout.company_detail_guide_map, null);
            TextView titleLabel = (TextView) detailView.findViewById(R.id.detail_title);
            TextView infoLabel = (TextView) detailView.findViewById(R.id.detail_info);
            View recommendButton = detailView.findViewById(R.id.button_company_recommend);
            View footer = detailView.findViewById(R.id.detail_footer);
            ImageView companyImage = (ImageView) detailView.findViewById(R.id.detail_image);

            if (company != null) {
                titleLabel.setText(company.getName());
                infoLabel.setText(company.getInfo());
                recommendButton.setOnClickListener(new AttendantClickListener(this, company));
                // new Handler() binds to the calling thread's Looper, so this branch needs
                // onMapTapped to run on a thread that has one, such as the UI thread.
                Handler handler = new Handler();
                new BitmapLoaderThread(this, company, handler, companyImage).start();
            } else {
                titleLabel.setText(tappedStand.getLabel());
                infoLabel.setText(tappedStand.getDescription());
                footer.setVisibility(View.GONE);
                companyImage.setVisibility(View.GONE);
            }

            new AlertDialog.Builder(this).setView(detailView).show();

        }

    }

    /**
     * Outlines one stand in the selected-stand color and posts the result. No bitmap is posted
     * when the map cannot be loaded or the renderer returns null, but the zoom still runs.
     */
    void highlightStand (Stand stand) {

        int selectedColor = getResources().getColor(R.color.selected_stand_color);

        // Keeps highlightStand and drawRoute from loading or painting the shared bitmap at the
        // same time.
        synchronized (bitmapLock) {
            Bitmap bitmap = loadMapBitmap();
            if (bitmap != null) {
                Bitmap highlighted = RouteBitmapRenderer.outlineStand(stand, bitmap, selectedColor);
                if (highlighted != null) {
                    mapImageView.post(new MapBitmapRunnable(this, highlighted));
                }
            }
        }

        zoomToStands(new Stand[]{stand});

    }

    /**
     * Outlines the origin and destination stands in their own colors and draws a dashed line
     * between their centers on a mutable copy. It then posts the copy and zooms to both stands.
     * Nothing is drawn unless both stands are non-null.
     */
    void drawRoute (Stand fromStand, Stand toStand) {

        int originColor = getResources().getColor(R.color.origin_stand_color);
        int destinyColor = getResources().getColor(R.color.destiny_stand_color);
        int pathColor = getResources().getColor(R.color.path_between_stands_color);

        synchronized (bitmapLock) {
            if (fromStand != null && toStand != null) {
                Bitmap bitmap = loadMapBitmap();
                if (bitmap != null) {
                    Bitmap painted = RouteBitmapRenderer.outlineStand(toStand, RouteBitmapRenderer.outlineStand(fromStand, bitmap, originColor), destinyColor);
                    // Bitmap.copy with true returns a new mutable bitmap, which a Canvas needs in
                    // order to draw on it.
                    Bitmap routeBitmap = painted.copy(painted.getConfig(), true);
                    if (fromStand != null && toStand != null) {
                        // Dashed line between both stand centers
                        Canvas canvas = new Canvas(routeBitmap);
                        Path path = new Path();
                        path.moveTo(fromStand.getCenter().x, fromStand.getCenter().y);
                        path.lineTo(toStand.getCenter().x, toStand.getCenter().y);
                        path.close();
                        Paint paint = new Paint();
                        paint.setShadowLayer(1.0F, 1.0F, 1.0F, Color.BLACK);
                        paint.setStrokeWidth(6.0F);
                        paint.setColor(pathColor);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAntiAlias(true);
                        // Dashes of 5 pixels drawn and 10 skipped, starting at phase 0, on the
                        // 6-pixel stroke set above.
                        paint.setPathEffect(new DashPathEffect(new float[]{5.0F, 10.0F}, 0.0F));
                        canvas.drawPath(path, paint);
                    }
                    mapImageView.post(new MapBitmapRunnable(this, routeBitmap));
                }
            }
        }

        zoomToStands(fromStand, toStand);

    }

    /**
     * Keeps the search and route buttons on screen once a stand or a route is shown.
     */
    void updateRouteButtons () {

        buttonsContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Tells which stands the drawn route joins. Both stands must be set.
     */
    void showRouteInfo () {

        Toast.makeText(this, getString(R.string.route_from, selectedStand.getLabel()) + "\n" + getString(R.string.route_to, destinationStand.getLabel()), Toast.LENGTH_LONG).show();

    }

    /**
     * Opens a dialog with editable share text built from the company name and its share URL. Its
     * OK button gives the company and the edit field to ShareDialogListener. A null company shows
     * nothing.
     */
    protected final void shareCompany (Company company) {

        if (company != null) {

            final EditText editText = new EditText(this);

            final String shareText = getString(R.string.company_share_text_body, company.getName() + ": " + ShareUrls.getCompanyShareUrl(company.getId()));

            editText.setText(shareText);
            editText.setSelection(editText.getText().length(), editText.getText().length());

            new AlertDialog.Builder(this)
                    .setTitle(R.string.share_dialog_title)
                    .setView(editText)
                    .setPositiveButton(R.string.ok, new ShareDialogListener(this, company, editText))
                    .show();

        }

    }

    /**
     * Builds one bounding box around the polygons of all given stands, pads it by 100 and posts it
     * as the zoom target. It returns without zooming if any stand has no polygon, or if its
     * coordinate arrays are null, empty or of unequal length.
     */
    private void zoomToStands (Stand... stands) {

        if (stands != null && stands.length != 0) {

            Rect canvasMap = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);

            PolygonRegion region;
            int[] xPoints, yPoints;

            for (Stand stand : stands) {

                region = stand.getPolygon();
                if (region == null) return;

                yPoints = region.getYs();
                xPoints = region.getXs();
                if (xPoints == null || yPoints == null || xPoints.length != yPoints.length || xPoints.length == 0) return;

                for (int i = 0; i < yPoints.length; i++) {

                    canvasMap.left = Math.min(canvasMap.left, yPoints[i]);
                    canvasMap.right = Math.max(canvasMap.right, yPoints[i]);

                    canvasMap.top = Math.min(canvasMap.top, xPoints[i]);
                    canvasMap.bottom = Math.max(canvasMap.bottom, xPoints[i]);

                }

            }

            // Padding example: coordinates from 40 to 300 give edges 0 and 400, because the low
            // edge is clamped at 0 instead of -60. The high edges are never clamped.
            canvasMap.left = Math.max(0, canvasMap.left - 100);
            canvasMap.right += 100;
            canvasMap.top = Math.max(0, canvasMap.top - 100);
            canvasMap.bottom += 100;

            mapImageView.post(new MapRectRunnable(this, canvasMap));

        }

    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case standRequestCode:

                // Both child screens call setResult(0, intent), so code 0 with non-null data marks
                // a real pick. A screen closed without a pick sends no intent and is ignored.
                if (resultCode == 0 && data != null) {
                    MapRepository mapRepository = MapRepository.getInstance();
                    selectedStand = mapRepository.getStand(data.getLongExtra("stand_id", -1L));
                    destinationStand = null;
                    // Without a polygon the stand is still stored as selected, but no map reload
                    // is started.
                    if (selectedStand != null && selectedStand.hasPolygon()) {
                        new GuideMapLoadTask(this).execute();
                    }
                }

                break;

            case routeRequestCode:

                if (resultCode == 0 && data != null) {
                    MapRepository mapRepository = MapRepository.getInstance();
                    Stand fromStand = mapRepository.getStand(data.getLongExtra("stand_from_id", -1L));
                    Stand toStand = mapRepository.getStand(data.getLongExtra("stand_to_id", -1L));
                    // Unless both stands exist and have polygons, the earlier selection stays and
                    // nothing reloads.
                    if (fromStand != null && toStand != null && fromStand.hasPolygon() && toStand.hasPolygon()) {
                        selectedStand = fromStand;
                        destinationStand = toStand;
                        new GuideMapLoadTask(this).execute();
                    }
                }

                break;

        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Cached map bitmap; null means loadMapBitmap must load it again, which onResult and a
     * finishing onPause force.
     */
    Bitmap mapBitmap;
    /**
     * Guards loading and painting of mapBitmap in highlightStand and drawRoute.
     */
    Object bitmapLock = new Object();

}

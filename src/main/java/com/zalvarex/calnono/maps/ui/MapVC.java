/*
 * Simple map screen that switches between a loading view, the map view and an empty message with
 * an optional retry button. loadMap posts MapLoadRunnable, which runs a MapImageTask.
 * MapFetchThread loads the map off the UI thread, and MapResultRunnable then shows an empty state
 * when needed. From onResume until onDestroy, each repository result reloads the map through
 * MapRefreshRunnable.
 */
package com.zalvarex.calnono.maps.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.maps.MapRepository;

public class MapVC extends Activity implements ResultListener {

    /**
     * Held as a plain View because only its visibility is changed here.
     */
    View mapImageView;

    View loadingLayout;
    View emptyMessageContainer;

    @Override
    public final void onResult (Object data) {
        runOnUiThread(new MapRefreshRunnable(this));
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map);

        loadingLayout = findViewById(R.id.loading_layout);
        mapImageView = findViewById(R.id.map_image_view);
        emptyMessageContainer = findViewById(R.id.empty_message_container);

        findViewById(R.id.empty_message_button).setOnClickListener(new MapReloadClickListener(this));
        findViewById(R.id.home_button).setOnClickListener(new MapHomeClickListener(this));

        loadMap();

    }

    @Override
    protected void onPause () {
        super.onPause();
    }

    @Override
    protected void onResume () {
        super.onResume();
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
     * Any thread may call this: runOnUiThread runs the runnable at once on the UI thread and
     * queues it otherwise.
     */
    final void loadMap () {
        runOnUiThread(new MapLoadRunnable(this));
    }

    void showLoading () {
        runOnUiThread(new ShowLoadingRunnable(this));
    }

    void showMap () {
        runOnUiThread(new ShowMapRunnable(this));
    }

    void startMapFetch () {
        new MapFetchThread(this).start();
    }

    /**
     * Must run on the UI thread because it changes views directly. Shows the server-connection
     * message and leaves the retry button visible.
     */
    void showConnectionError () {
        loadingLayout.setVisibility(View.GONE);
        mapImageView.setVisibility(View.GONE);
        emptyMessageContainer.setVisibility(View.VISIBLE);
        ((TextView) emptyMessageContainer.findViewById(R.id.empty_message_label)).setText(R.string.connection_with_server_required);
        emptyMessageContainer.findViewById(R.id.empty_message_button).setVisibility(View.VISIBLE);
    }

    /**
     * Same as showConnectionError, but with the no-map-yet message and no retry button.
     */
    void showNoMapMessage () {
        loadingLayout.setVisibility(View.GONE);
        mapImageView.setVisibility(View.GONE);
        emptyMessageContainer.setVisibility(View.VISIBLE);
        ((TextView) emptyMessageContainer.findViewById(R.id.empty_message_label)).setText(R.string.map_no_map_yet);
        emptyMessageContainer.findViewById(R.id.empty_message_button).setVisibility(View.GONE);
    }

}

/*
 * Lets the user choose an origin and a destination stand and returns both ids to the screen that
 * started it. The from and to picker listeners store the chosen stands in originStand and
 * destinationStand, then call updateLabels. The show-in-map button leads to showRouteInMap.
 */
package com.zalvarex.calnono.maps.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.maps.Stand;

public class MapRouteVC extends Activity {

    Stand originStand, destinationStand;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_map_route);

        updateLabels();

        findViewById(R.id.map_route_show_in_map).setOnClickListener(new RouteValidationClickListener(this));
        findViewById(R.id.map_route_from_button).setOnClickListener(new RouteFromClickListener(this));
        findViewById(R.id.map_route_to_button).setOnClickListener(new RouteToClickListener(this));
        findViewById(R.id.home_button).setOnClickListener(new RouteHomeClickListener(this));

    }

    @Override
    protected void onPause () {
        super.onPause();
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    @Override
    protected void onStart () {
        super.onStart();
    }

    @Override
    protected void onStop () {
        super.onStop();
    }

    /**
     * Shows each chosen stand's label on its button, or the plain from and to text while no stand
     * is chosen, as on first display.
     */
    final void updateLabels () {

        if (originStand != null) {
            ((TextView) findViewById(R.id.map_route_from_button)).setText(getString(R.string.route_from, originStand.getLabel()));
        } else {
            ((TextView) findViewById(R.id.map_route_from_button)).setText(getString(R.string.from));
        }

        if (destinationStand != null) {
            ((TextView) findViewById(R.id.map_route_to_button)).setText(getString(R.string.route_to, destinationStand.getLabel()));
        } else {
            ((TextView) findViewById(R.id.map_route_to_button)).setText(getString(R.string.to));
        }

    }

    /**
     * Returns the ids as stand_from_id and stand_to_id with result code 0, then finishes, which
     * GuideMapVC.onActivityResult reads. Does nothing until both stands are chosen.
     */
    void showRouteInMap () {

        if (originStand != null && destinationStand != null) {
            Intent intent = new Intent();
            intent.putExtra("stand_from_id", originStand.getId());
            intent.putExtra("stand_to_id", destinationStand.getId());
            setResult(0, intent);
            finish();
        }

    }

}

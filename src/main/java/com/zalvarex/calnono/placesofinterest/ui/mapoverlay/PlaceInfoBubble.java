/*
 * Map info bubble that shows an overlay item's title and snippet, plus a navigation button when
 * some installed activity can handle it. The constructor inflates the dialog layout into a
 * width-capped container and keeps references to the title, snippet and navigate views. setItem
 * then refills those views for each item shown. The owning overlay positions the whole frame on
 * the map, so the padding set here shifts the content relative to the anchor point.
 */
package com.zalvarex.calnono.placesofinterest.ui.mapoverlay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import java.util.Locale;

public final class PlaceInfoBubble extends FrameLayout {

    private LinearLayout container;
    private TextView titleView;
    private TextView snippetView;
    private View navigateButton;

    public PlaceInfoBubble(Context context, int bubbleOffset) {
        super(context);
        // The bottom padding equals the offset handed in by the overlay, lifting the content that
        // many pixels above the point the bubble is anchored to; with an offset of 0 the content's
        // bottom edge sits on the point.
        setPadding(10, 0, 10, bubbleOffset);
        container = new MaxWidthLinearLayout(this, context);
        container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the container as the root attaches the inflated views to it, so the returned
        // view is the container and the lookups below search inside it.
        View rootView = inflater.inflate(R.layout.place_dialog_main_layout, container);

        titleView = (TextView) rootView.findViewById(R.id.dialog_item_title);
        snippetView = (TextView) rootView.findViewById(R.id.dialog_item_snippet);
        navigateButton = rootView.findViewById(R.id.button_navigate);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.NO_GRAVITY;
        addView(container, params);
    }

    /**
     * Display the given overlay item. Title and snippet are hidden when missing, and the
     * navigate button is shown only if an app can handle the navigation intent.
     */
    public final void setItem(OverlayItem overlayItem) {
        container.setVisibility(View.VISIBLE);

        if (overlayItem.getTitle() != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(overlayItem.getTitle());
        } else {
            // A missing title hides its row entirely rather than leaving an empty line; the
            // snippet below follows the same rule.
            titleView.setText(null);
            titleView.setVisibility(View.GONE);
        }

        if (overlayItem.getSnippet() != null) {
            snippetView.setVisibility(View.VISIBLE);
            snippetView.setText(overlayItem.getSnippet());
        } else {
            snippetView.setText(null);
            snippetView.setVisibility(View.GONE);
        }

        GeoPoint p = overlayItem.getPoint();
        if (p != null) {
            // GeoPoint stores microdegrees, so dividing by one million gives degrees; for example,
            // a latitudeE6 of 39469900 becomes 39.4699.
            final float destLong = p.getLongitudeE6() / 1E6f;
            final float destLat = p.getLatitudeE6() / 1E6f;
            // Locale.US keeps the decimal separator a period, which the comma-separated ll value
            // needs; %f writes six decimals, with latitude first.
            final Intent navigate = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, "google.navigation:ll=%f,%f", destLat, destLong)));
            // The intent is started from a view's context, which may not be an activity, and
            // starting from such a context requires a new task.
            navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only activities matching the default category are counted; when none is found the
            // button is hidden instead of offering a launch that cannot resolve.
            final boolean canSupport = getContext().getPackageManager().queryIntentActivities(navigate, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
            if (canSupport) {
                navigateButton.setVisibility(VISIBLE);
                navigateButton.setOnClickListener(new NavigateClickListener(PlaceInfoBubble.this, navigate));
            } else {
                navigateButton.setVisibility(View.GONE);
            }
        }

    }

}

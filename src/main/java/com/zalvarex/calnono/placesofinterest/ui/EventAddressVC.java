/*
 * Shows one event place, looked up by the "place_id" extra. It displays the title, the detail text
 * and an image that is loaded off the UI thread. Its buttons go home, open a share dialog whose
 * text holds a maps link built from the coordinates, or return the place id to the caller as an OK
 * result. If no place is found for the id, the screen closes at once.
 */
package com.zalvarex.calnono.placesofinterest.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.placesofinterest.Place;

public class EventAddressVC extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_address);

        // A missing extra becomes -1 and is passed to the lookup. A null result is handled below
        // by finishing.
        Place place = InterestManager.getInstance().getPlaceOfInterest(getIntent().getLongExtra("place_id", -1));

        //buttons
        findViewById(R.id.home_button).setOnClickListener(new HomeOnClickListener(this));

        // This is wired before the null check, so the listener may hold a null place;
        // showShareDialog does nothing for null.
        findViewById(R.id.button_recommend_event_address).setOnClickListener(new RecommendOnClickListener(this, place));

        if (place != null) {

            //labels
            ((TextView) findViewById(R.id.event_place_title)).setText(place.getTitle());
            ((TextView) findViewById(R.id.detail_info)).setText(place.getDetailInfo());
            String image = place.getImageUrl();
            // A null or malformed URL hides the image view instead of leaving an empty space.
            if (image != null && URLUtil.isValidUrl(image)) {
                new ImageLoaderThread(this, image).start();
            } else {
                ((ImageView) findViewById(R.id.event_place_image)).setVisibility(View.GONE);
            }

            findViewById(R.id.button_event_address_see_map).setOnClickListener(new SelectPlaceOnClickListener(this, place));

        } else {
            finish();
        }
    }

    /**
     * Builds an editable text from the title and a maps URL that both queries and centres on the
     * place at zoom 17. For example, coordinates 39.47 and -0.37 give
     * q=39.47,-0.37&ll=39.47,-0.37&z=17.
     */
    void showShareDialog(Place place) {
        if (place != null) {
            //Share current Place
            final EditText text = new EditText(this);
            text.setText(getString(R.string.event_address_share_text_body, (place.getTitle() + ": " + "http://maps.google.com/maps?q=" + place.getLatitude() + "," + place.getLongitude() + "&ll=" + place.getLatitude() + "," + place.getLongitude() + "&z=17")));
            // Puts the cursor at the end so the user can append to the text.
            text.setSelection(text.getText().length(), text.getText().length());
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            // The OK listener reads the EditText when clicked, so any edits the user makes are
            // what gets shared.
            dialog.setTitle(R.string.share_dialog_title).setView(text).setPositiveButton(R.string.ok, new ShareDialogListener(this, place, text)).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

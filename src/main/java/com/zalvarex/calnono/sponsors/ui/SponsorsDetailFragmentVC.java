/*
 * Sponsor detail pane that fills in the title, info, logo and web button for a sponsor and offers
 * a recommend dialog. The sponsor field records the sponsor currently shown, and
 * SponsorImageUpdater compares against it to drop logos loaded for an earlier one. The recommend
 * button leads to shareSponsor, which builds an editable message in an AlertDialog; its OK button
 * hands that message to ShareSponsorDialogListener.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ShareUrls;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.sponsors.Sponsor;

public class SponsorsDetailFragmentVC extends AbstractDetailFragment {
    /**
     * Package-private so that SponsorImageUpdater can read the sponsor currently shown.
     */
    Sponsor sponsor;

    public final void showSponsor(final Sponsor theSponsor) {
        // Null sponsors are ignored, and so are calls made while the fragment has no view; in both
        // cases the sponsor field is not updated.
        if (theSponsor != null) {
            final View view = getView();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                sponsor = theSponsor;

                ((TextView) view.findViewById(R.id.detail_title)).setText(theSponsor.getName());

                final String eventInfo = theSponsor.getInfo();
                if (eventInfo != null) {
                    ((TextView) view.findViewById(R.id.detail_info)).setText(eventInfo);
                    view.findViewById(R.id.detail_info).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) view.findViewById(R.id.detail_info)).setVisibility(View.GONE);
                }

                ((ImageView) view.findViewById(R.id.detail_image)).setImageBitmap(null);
                // The old logo is cleared first so that a previous sponsor's image does not stay
                // visible while a new loader thread, started on every call, fetches this one.
                new SponsorImageLoader(this, theSponsor, view).start();

                final String sponsorWeb = theSponsor.getWebUrl();
                // The web button and its container appear only for a non-null address that
                // URLUtil.isValidUrl accepts; otherwise both are hidden.
                if ((sponsorWeb != null) && URLUtil.isValidUrl(sponsorWeb)) {
                    view.findViewById(R.id.button_sponsor_web).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.button_sponsor_web_container).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.button_sponsor_web).setOnClickListener(new OpenSponsorWebClickListener(this, sponsorWeb, view));
                } else {
                    view.findViewById(R.id.button_sponsor_web).setVisibility(View.GONE);
                    view.findViewById(R.id.button_sponsor_web_container).setVisibility(View.GONE);
                }

                view.findViewById(R.id.button_recommend).setOnClickListener(new RecommendSponsorClickListener(this, theSponsor));
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.sponsors_detail;
    }

    protected final void shareSponsor(final Sponsor theSponsor) {
        if (theSponsor != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // For example, a sponsor named Cafe whose share URL is U gives "Cafe: U", which is
            // then inserted into the sponsor_share_text_body string.
            final String shareBase = theSponsor.getName() + ": " + ShareUrls.getSponsorShareUrl(theSponsor.getId());

            final EditText editText = new EditText(getActivity());
            editText.setText(getString(R.string.sponsor_share_text_body, shareBase));
            // Puts the cursor at the end of the prefilled text so the user can append to it.
            editText.setSelection(editText.getText().length(), editText.getText().length());

            builder.setTitle(R.string.share_dialog_title).
                    setView(editText).
                    setPositiveButton(R.string.ok, new ShareSponsorDialogListener(this, theSponsor, editText)).
                    show();
        }
    }
}

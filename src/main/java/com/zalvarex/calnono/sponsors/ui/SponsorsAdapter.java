/*
 * List adapter that renders sponsors in the basic row template, showing only each name beside a
 * fixed sponsors icon.
 */
package com.zalvarex.calnono.sponsors.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.sponsors.Sponsor;

import java.util.List;

public final class SponsorsAdapter extends ArrayAdapter {
    // Layout to be inflated
    private static int layoutResId = R.layout.row_basic_template;

    public SponsorsAdapter(final Context context, final List sponsors) {
        super(context, layoutResId, sponsors);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View theConvertView;
        SponsorRowHolder holder;
        // New rows are inflated once and their child views are cached in a SponsorRowHolder on the
        // tag. Recycled rows reuse that holder, so convertView must have been created by this
        // adapter.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            theConvertView = inflater.inflate(layoutResId, null, true);
            holder = new SponsorRowHolder();
            holder.icon = (ImageView) theConvertView.findViewById(R.id.row_icon);
            holder.title = (TextView) theConvertView.findViewById(R.id.row_text);
            holder.subtitle = (TextView) theConvertView.findViewById(R.id.row_subtitle);
            theConvertView.setTag(holder);
        } else {
            theConvertView = convertView;
            holder = (SponsorRowHolder) theConvertView.getTag();
        }

        // Get the data for this position
        final Sponsor sponsor = (Sponsor) getItem(position);

        // Populate row view
        holder.title.setText(sponsor.getName());
        // The subtitle is hidden and the icon set to the same drawable on every row, so a recycled
        // row keeps no values from its previous sponsor.
        holder.subtitle.setVisibility(View.GONE);

        holder.icon.setImageResource(R.drawable.icon_sponsors_color);

        return theConvertView;
    }
}

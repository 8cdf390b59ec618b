/*
 * Adapts a list of Attendant objects into list rows built from one shared row layout. getView
 * inflates a row only when the list offers no recycled view, and keeps the looked-up icon, title
 * and subtitle views in an AttendantViewHolder stored as the row's tag. A reused row gets its
 * views back from that tag. Every row then shows the attendant's full name with a fixed icon.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Attendant;

import java.util.List;

/**
 * Shows a list of attendants using a row_basic template.
 */
public final class AttendantAdapter extends ArrayAdapter<Attendant> {

    /**
     * The superclass is given the same layout that getView inflates, so the two stay in step.
     */
    private static int rowLayoutId = R.layout.row_basic_template;

    /**
     * Shows a list of attendants using a row_basic template.
     * @param activity Context of the list.
     * @param attendants List of Attendants to show.
     */
    public AttendantAdapter(Context activity, List<Attendant> attendants) {
        super(activity, rowLayoutId, attendants);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        Context context;
        LayoutInflater inflater;

        AttendantViewHolder holder;

        // A null convertView means there is no row to reuse. A reused row already carries the
        // holder set as its tag on its first pass.
        if (rowView == null) {

            context = this.getContext();
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(rowLayoutId, null, true);

            holder = new AttendantViewHolder();
            holder.iconView = (ImageView) rowView.findViewById(R.id.row_icon);
            holder.titleView = (TextView) rowView.findViewById(R.id.row_text);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.row_subtitle);

            rowView.setTag(holder);
        } else {
            holder = (AttendantViewHolder) rowView.getTag();
        }

        Attendant attendant = this.getItem(position);

        holder.titleView.setText(attendant.getFullName());
        holder.iconView.setImageResource(R.drawable.icon_attendants_color);
        // The subtitle is hidden on every bind, so a recycled row never shows one.
        holder.subtitleView.setVisibility(View.GONE);

        return rowView;
    }

}

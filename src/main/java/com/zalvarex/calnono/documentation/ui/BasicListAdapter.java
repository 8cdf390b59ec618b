/*
 * Renders each Link in a list as a row with a fixed link icon and the link's title, reusing row
 * views and their child lookups. getView inflates a row only when the list supplies no recycled
 * view. It then stores a BasicViewHolder as the row's tag and reads it back on later binds, so
 * findViewById is not called again.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.documentation.Link;

import java.util.List;

public final class BasicListAdapter extends ArrayAdapter {
    private static int rowLayout = R.layout.row_basic_template;

    public BasicListAdapter(final Context context, final List list) {
        super(context, rowLayout, list);
    }

    public final View getView(final int position, View view, final ViewGroup parent) {
        View rowView;
        BasicViewHolder holder;
        // A null view means no recycled row is available, so the layout is inflated and its three
        // children are looked up once.
        if (view == null) {
            rowView = ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(rowLayout, null, true);
            holder = new BasicViewHolder();
            holder.iconView = (ImageView) rowView.findViewById(R.id.row_icon);
            holder.titleView = (TextView) rowView.findViewById(R.id.row_text);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.row_subtitle);
            rowView.setTag(holder);
        } else {
            holder = (BasicViewHolder) (rowView = view).getTag();
        }

        // Items must be Link instances; any other type in the list fails this cast.
        Link link = (Link) this.getItem(position);
        holder.titleView.setText(link.getTitle());
        // The subtitle is hidden on every bind, so a recycled row never shows one.
        holder.subtitleView.setVisibility(View.GONE);
        holder.iconView.setImageResource(R.drawable.icon_links_color);
        return rowView;
    }
}

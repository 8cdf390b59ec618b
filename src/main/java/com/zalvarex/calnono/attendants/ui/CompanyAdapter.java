/*
 * Adapts a list of Company objects into list rows built from one shared row layout. getView
 * inflates a row only when no recycled view is offered, and caches the icon, title and subtitle
 * views in a CompanyViewHolder set as the row's tag. A reused row reads its views back from that
 * tag. Each row then shows the company name with a fixed icon.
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
import com.zalvarex.calnono.attendants.Company;

import java.util.List;

/**
 * Shows a list of companies using a row_basic template.
 */
public final class CompanyAdapter extends ArrayAdapter<Company> {

    /**
     * The superclass is given the same layout that getView inflates.
     */
    private static int rowLayoutId = R.layout.row_basic_template;

    /**
     * Shows a list of companies using a row_basic template.
     * @param activity Context of the list.
     * @param companies List of Companies to show.
     */
    public CompanyAdapter(Context activity, List<Company> companies) {
        super(activity, rowLayoutId, companies);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        Context context;
        LayoutInflater inflater;

        CompanyViewHolder holder;

        // A null convertView means no row can be reused. Otherwise the holder tagged on the first
        // inflation is read back.
        if (rowView == null) {

            context = this.getContext();
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(rowLayoutId, null, true);

            holder = new CompanyViewHolder();
            holder.iconView = (ImageView) rowView.findViewById(R.id.row_icon);
            holder.titleView = (TextView) rowView.findViewById(R.id.row_text);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.row_subtitle);

            rowView.setTag(holder);
        } else {
            holder = (CompanyViewHolder) rowView.getTag();
        }

        Company company = this.getItem(position);

        holder.titleView.setText(company.getName());
        holder.iconView.setImageResource(R.drawable.icon_companies_color);
        // The subtitle is hidden on every bind, so recycled rows never show one.
        holder.subtitleView.setVisibility(View.GONE);

        return rowView;
    }

}

/*
 * Binds Video items to rows with a title and a watch button. A row is inflated only when no
 * recycled view is given, and its views are cached in a VideoViewHolder stored as the row's tag.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.documentation.Video;

import java.util.List;

public final class VideoListAdapter extends ArrayAdapter {
    private static int rowLayout = R.layout.row_videos_template;

    public VideoListAdapter(final Context context, final List list) {
        super(context, rowLayout, list);
    }

    public final View getView(final int position, View view, final ViewGroup parent) {
        View rowView;
        VideoViewHolder holder;
        if (view == null) {
            rowView = ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(rowLayout, null, true);
            holder = new VideoViewHolder();
            holder.titleView = (TextView) rowView.findViewById(R.id.row_text);
            holder.watchButton = (TextView) rowView.findViewById(R.id.button_view_video);
            rowView.setTag(holder);
        } else {
            holder = (VideoViewHolder) (rowView = view).getTag();
        }

        // Items must be Video instances; the cast fails for any other type.
        final Video video = (Video) this.getItem(position);
        holder.titleView.setText(video.getTitle());
        // A new WatchVideoListener on each bind keeps a recycled row's button tied to the video it
        // now shows.
        holder.watchButton.setOnClickListener(new WatchVideoListener(this, video));
        return rowView;
    }
}

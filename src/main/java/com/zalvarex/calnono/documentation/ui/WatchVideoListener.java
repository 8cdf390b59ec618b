/*
 * Click handler for one video. It keeps the list adapter only to reach its Context, and on a click
 * it sends a view intent for the video's URL. Any failure to start an activity becomes a short
 * toast.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.documentation.Video;

final class WatchVideoListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final Video video;

    WatchVideoListener(final VideoListAdapter adapter, final Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    /**
     * Opens the video URL in whatever app handles it. A null video or URL is ignored.
     */
    public final void onClick(final View view) {
        if (this.video != null && this.video.getUrl() != null) {
            try {
                // The URL is read through the getter twice, once for the check above and once here
                // for the parse.
                this.adapter.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.video.getUrl())));
            } catch (Exception ex) {
                Toast.makeText(this.adapter.getContext(), R.string.cant_open_link, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

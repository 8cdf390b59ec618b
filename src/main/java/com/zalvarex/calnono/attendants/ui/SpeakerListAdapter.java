/*
 * Fills each speaker row with the speaker's name and starts a SpeakerThumbnailThread to fetch its
 * thumbnail, with a progress bar shown meanwhile. Rows are recycled through a SpeakerViewHolder
 * kept in the view's tag. The holder goes to the thread together with the speaker, and the result
 * comes back through a Handler.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Speaker;

import java.util.List;

public final class SpeakerListAdapter extends ArrayAdapter<Speaker> {

    private static int rowLayoutId = R.layout.row_speaker_template;

    public SpeakerListAdapter(Context context, List<Speaker> list) {
        super(context, rowLayoutId, list);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SpeakerViewHolder viewHolder;
        // A null convertView means no recycled row exists, so one is inflated and its children are
        // looked up once; with a null root the attach flag is ignored.
        if (view == null)  {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(rowLayoutId, null, true);
            viewHolder = new SpeakerViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.row_text);
            viewHolder.photoView = (ImageView) view.findViewById(R.id.row_icon);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.speaker_thumbnail_progress);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (SpeakerViewHolder) view.getTag();
        }

        // The Handler binds to the looper of the thread calling getView, which for a list adapter
        // is the UI thread, so thumbnail results are delivered there.
        Handler handler = new Handler();
        Speaker item = this.getItem(position);

        viewHolder.speakerId = item.getId();
        viewHolder.nameView.setText(item.getName());

        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.photoView.setImageBitmap(null); // Ensures there is no other image set that could be displayed due view reuse

        // A new thread starts on every call, including repeated calls for the same position while
        // scrolling.
        new SpeakerThumbnailThread(this, item, handler, viewHolder).start();

        return view;
    }

}

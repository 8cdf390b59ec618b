/*
 * Binds Document items to rows that show a title, an online-view button and a download button
 * whose label and action depend on the document's state. For each row, getView checks the local
 * file from DocumentStorage and the document's FileDownloader. A non-empty file offers Open, and a
 * missing or idle loader offers Download. A running or pending download shows Downloading with a
 * progress bar. The adapter owns one DownloadListener and one RefreshHandler shared by all rows,
 * so download events from any document lead to a throttled notifyDataSetChanged that rebinds every
 * visible row.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.common.download.DownloadListener;
import com.zalvarex.common.download.FileDownloader;
import com.zalvarex.calnono.documentation.Document;
import com.zalvarex.calnono.storage.DocumentStorage;

import java.io.File;
import java.util.List;

public final class DocumentListAdapter extends ArrayAdapter {
    private static int rowLayout = R.layout.row_documents_template;
    /**
     * Shared by every row and download thread; its events post refresh messages to refreshHandler.
     */
    final DownloadListener downloadListener;
    /**
     * The handler is bound to the Looper of the thread that builds the adapter, so refreshes
     * posted from download threads run notifyDataSetChanged on that thread.
     */
    final Handler refreshHandler;

    public DocumentListAdapter(final Context context, final List list) {
        super(context, rowLayout, list);
        // Both helpers keep a back reference to this adapter to reach its fields.
        this.downloadListener = new DocumentProgressListener(this);
        this.refreshHandler = new RefreshHandler(this);
    }

    public final View getView(final int position, View view, final ViewGroup parent) {
        final View rowView;
        DocumentViewHolder holder;
        if (view == null) {
            rowView = ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(rowLayout, null, true);
            holder = new DocumentViewHolder();
            holder.titleView = (TextView) rowView.findViewById(R.id.row_text);
            holder.downloadButton = (TextView) rowView.findViewById(R.id.button_document_download);
            holder.onlineButton = rowView.findViewById(R.id.button_document_see_online);
            holder.progressBar = (ProgressBar) rowView.findViewById(R.id.document_download_progress);
            rowView.setTag(holder);
        } else {
            holder = (DocumentViewHolder) (rowView = view).getTag();
        }

        final Document document = (Document) this.getItem(position);
        // Records which document this possibly recycled holder now shows.
        holder.documentId = document.getId();
        holder.titleView.setText(document.getTitle());
        // A new listener is attached on each bind, so a recycled row never opens the document it
        // showed before.
        holder.onlineButton.setOnClickListener(new OpenOnlineListener(this, document));

        final FileDownloader loader = document.getLoader();
        DocumentStorage.getInstance();
        final File file = DocumentStorage.getDocumentFile(document);
        // Only a non-empty local copy counts as downloaded
        final String cachedFile = (file != null && file.exists() && file.length() > 0L) ? file.getAbsolutePath() : null;

        // The idle branch is taken when there is no loader, a local copy exists, or the loader is
        // neither downloading nor pending. For example, a finished file whose loader is still set
        // shows Open, not Downloading.
        if ((loader == null) || (cachedFile != null) || !(loader.isDownloading() || loader.isPending())) {
            if (cachedFile != null) {
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadButton.setText(R.string.open);
                holder.downloadButton.setOnClickListener(new OpenPdfListener(this, cachedFile));
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadButton.setText(R.string.download);
                holder.downloadButton.setOnClickListener(new DownloadClickListener(this, holder, document));
            }
        } else {
            holder.downloadButton.setText(R.string.downloading);
            // While downloading, the button has no click action.
            holder.downloadButton.setOnClickListener(null);
            // A list rebuilt while the download runs takes over its progress events.
            loader.setListener(this.downloadListener);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(loader.getProgress());
        }

        return rowView;
    }
}

/*
 * Base list fragment that builds its adapter off the UI thread and reports chosen items to an
 * ActionListener. onActivityCreated starts an AdapterLoaderThread with the saved checked row. That
 * thread calls createAdapter and posts an AdapterApplier, which installs the adapter, may
 * re-select the row, and then calls showEmptyState.
 */
package com.zalvarex.calnono.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.ActionListener;
import com.zalvarex.calnono.utils.CalnonoLogger;

public abstract class AbstractMasterListFragment extends ListFragment {
    protected ActionListener listener;
    /**
     * Set by enableSelection; while false, onResume clears the checked row and a load neither
     * restores nor reports a selection.
     */
    boolean selectionEnabled=false;

    @Override
    public void onResume() {
        super.onResume();
        ListAdapter adapter = getListView().getAdapter();
        if (!selectionEnabled){
            getListView().clearChoices();
        }

        // Each resume makes an ArrayAdapter redraw its rows; other adapter types are left alone.
        if (adapter != null && adapter instanceof ArrayAdapter){
            ((ArrayAdapter)adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the row saved by onSaveInstanceState under the same key, or 0 (the first row) on a
        // fresh start.
        loadInBackground(savedInstanceState != null?savedInstanceState.getInt("com.zalvarex.MasterList.checked",0):0);
    }


    public final void reloadSelection(){
        // getCheckedItemPosition gives -1 when nothing is checked, which AdapterApplier treats as
        // out of range, so only the adapter is reloaded.
        loadInBackground(getListView().getCheckedItemPosition());
    }

    private void loadInBackground(int position) {
        new AdapterLoaderThread(this, position).start();
    }

    protected void showEmptyState() {
        // Builds a second adapter on the calling thread just to pick the state. A null adapter
        // shows the message, with the retry button when isRetryVisible is true; zero rows shows it
        // without the button; more rows change nothing.
        ListAdapter adapter = createAdapter();
        View emptyView = getListView().getEmptyView();
        if (adapter == null){
            showEmptyMessage(emptyView, getEmptyMessage(), getString(R.string.retry), isRetryVisible() ? View.VISIBLE : View.GONE);
        }else{
            if (adapter.getCount() == 0){
                showEmptyView(emptyView);
            }
        }
    }

    protected final void showEmptyView(View emptyView) {
        showEmptyMessage(emptyView, getEmptyMessage(), getString(R.string.retry), View.GONE);
    }

    protected abstract String getEmptyMessage();

    protected abstract boolean isRetryVisible();

    protected final void showEmptyMessage(View emptyView, String emptyMessage, String retryMessage, int retryVisibility) {
        CalnonoLogger.logInfo(emptyMessage+" =>"+retryVisibility);
        TextView mainButton = (TextView)emptyView.findViewById(R.id.empty_message_button);
        mainButton.setText(retryMessage);
        TextView label = (TextView)emptyView.findViewById(R.id.empty_message_label);
        label.setText(emptyMessage);
        mainButton.setVisibility(retryVisibility);
        mainButton.setOnClickListener(new RetryClickListener(this));
    }

    protected String getRetryText() {
        return getString(R.string.retry);
    }

    protected void retry() {
        new DataRefreshThread(this).start();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row is checked before the listener runs; any exception the listener throws is
        // printed and swallowed.
        l.setItemChecked(position, true);
        try {
            onItemSelected(l.getAdapter().getItem(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected abstract ListAdapter createAdapter();


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("com.zalvarex.MasterList.checked",getListView().getCheckedItemPosition());
    }

   public final void enableSingleChoice(){
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public final void setListener(ActionListener listener) {
        this.listener = listener;
    }

    protected final void onItemSelected(Object item) {
        if (listener != null) {
            listener.onAction(item);
        }
    }

    public final void enableSelection() {
        this.selectionEnabled=true;    
    }
}

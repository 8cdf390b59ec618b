/*
 * Base for list screens. onCreate installs the common layout and registers this activity as the
 * item-click handler. It attaches the empty-message container as the list's empty view and asks
 * the subclass to load items before reading its title. refreshEmptyView picks the empty message
 * from the adapter state. It runs on every resume, and refreshOnUiThread reaches it through
 * EventListRefreshTask when the caller is not on the UI thread. Taps become onItemSelected calls
 * carrying the row's data object.
 */
package com.zalvarex.calnono.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calnono.valenciadedonjuan.R;

/** Base list screen that shows a message while the list has no items */
public abstract class EventListActivity extends ListActivity implements AdapterView.OnItemClickListener{

   @Override protected void onCreate(Bundle data) {
      super.onCreate(data);
      setContentView(R.layout.event_list_activity);
      getListView().setOnItemClickListener(this);
      getListView().setEmptyView(findViewById(R.id.empty_message_container));
      findViewById(R.id.empty_message_button).setOnClickListener(new EventListClickListener(this));
      loadItems();
      ((TextView)findViewById(R.id.activity_title)).setText(getTitleText());
      findViewById(R.id.home_button).setOnClickListener(new EventListMainMenuListener(this));
   }

   /*package*/ final void refreshEmptyView(){
      Adapter a = getListView().getAdapter();
      // No adapter at all is treated as data not loaded: the label asks for a server connection
      // and the empty-message button is shown.
      if(a==null){
         ((TextView)findViewById(R.id.empty_message_label)).setText(getString(R.string.connection_with_server_required));
         findViewById(R.id.empty_message_button).setVisibility(View.VISIBLE);
      }else if(a.getCount() == 0){
         ((TextView)findViewById(R.id.empty_message_label)).setText(getEmptyMessage());
         // An empty adapter shows the subclass message and hides the button. A non-empty adapter
         // changes neither, because the list view then hides the empty container itself.
         findViewById(R.id.empty_message_button).setVisibility(View.GONE);
      }
   }

   protected final void refreshOnUiThread(){
      // runOnUiThread runs the task at once on the UI thread and posts it there from any other
      // thread.
      runOnUiThread(new EventListRefreshTask(this));
   }


   @Override public void onItemClick(AdapterView<?> listView, View row, int which, long id) {
      // getItemAtPosition returns the adapter's object for the tapped row, so subclasses receive
      // their own item type, not a view.
      onItemSelected(listView.getItemAtPosition(which));
   }

   /**
    * Called once from onCreate, after the list and empty view are set up.
    */
   protected abstract void loadItems();
   
   protected abstract String getEmptyMessage();

   protected abstract void onItemSelected(Object selection);

   protected abstract String getTitleText();

   @Override protected void onPause() {
      super.onPause();
   }

   @Override protected void onResume() {
      super.onResume();
      // Re-checks the empty message each time the screen comes back to the foreground.
      refreshEmptyView();
   }

   @Override protected void onStart() {
      super.onStart();
   }

   @Override protected void onStop() {
      super.onStop();
   }

   @Override protected void onDestroy() {
      super.onDestroy();
   }
}

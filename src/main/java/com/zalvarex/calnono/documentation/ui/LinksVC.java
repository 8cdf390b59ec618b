/*
 * Lists links from AppDatabase inside an EventListActivity and opens the chosen one in an outside
 * app. The activity is the manager's links listener from onCreate until onDestroy, and each result
 * calls refreshOnUiThread. Selecting a Link sends its url as an ACTION_VIEW intent.
 */
package com.zalvarex.calnono.documentation.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.documentation.Link;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.ui.EventListActivity;

import java.util.ArrayList;

public class LinksVC extends EventListActivity
	implements ResultListener {

	@Override
	public final void onResult(Object item) {
		refreshOnUiThread();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and cleared in onDestroy, so the manager stops calling back once the
		// activity is destroyed.
		InterestManager.getInstance().setLinksListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		InterestManager.getInstance().setLinksListener(null);
	}




	@Override
	protected final void onItemSelected(Object item) {
		if (item != null && item instanceof Link) {
			String url = ((Link)item).getUrl();
			// A link without a url does nothing when tapped.
			if (url != null) {
				// startActivity throws when no installed app handles the URI; the toast reports
				// that instead of letting the exception end the activity.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception ex) {
					Toast.makeText(this, R.string.cant_open_link, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	
	
	
	

	
	@Override
	protected final void loadItems() {
		InterestManager.getInstance();
		ArrayList itemList = AppDatabase.getInstance().getLinks();
		
		// A null list from the database sets no adapter, leaving any existing one in place;
		// otherwise each Link is shown through BasicListAdapter.
		if (itemList != null) {
			getListView().setAdapter(new BasicListAdapter(this, itemList));
		}
	}
	
	

	
	@Override
	protected final String getEmptyMessage() {
		return getString(R.string.links_no_links_yet);	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.links);
	}




}

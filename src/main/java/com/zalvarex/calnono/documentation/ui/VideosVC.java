/*
 * Lists videos from AppDatabase inside an EventListActivity through VideoListAdapter. The activity
 * is the manager's videos listener from onCreate until onDestroy, and each reported result calls
 * refreshOnUiThread. The empty message and title come from string resources.
 */
package com.zalvarex.calnono.documentation.ui;

import android.os.Bundle;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.InterestManager;
import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.storage.AppDatabase;
import com.zalvarex.calnono.ui.EventListActivity;

import java.util.ArrayList;

public class VideosVC extends EventListActivity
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
		InterestManager.getInstance().setVideosListener(this);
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
		InterestManager.getInstance().setVideosListener(null);
	}




	@Override
	protected final void onItemSelected(Object item) {
		
	}

	
	
	
	

	
	@Override
	protected final void loadItems() {
		InterestManager.getInstance();
		ArrayList itemList = AppDatabase.getInstance().getVideos();
		
		// A null list from the database sets no adapter, leaving any existing one in place.
		if (itemList != null) {
			getListView().setAdapter(new VideoListAdapter(this, itemList));
		}
	}
	
	

	
	@Override
	protected final String getEmptyMessage() {
		return getString(R.string.videos_no_videos_yet);	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.videos);
	}




}

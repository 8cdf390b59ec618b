/*
 * PreferenceActivity base class that looks up the shared AppTracker tracker in each lifecycle
 * override and on configuration changes. Each override other than onRetainNonConfigurationInstance
 * runs the superclass method first, then calls getTracker and drops its result.
 */
package com.zalvarex.common.apptracker;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class TrackedPreferenceActivity extends PreferenceActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppTracker.getTracker();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		AppTracker.getTracker();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		AppTracker.getTracker();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		AppTracker.getTracker();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		AppTracker.getTracker();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		AppTracker.getTracker();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		AppTracker.getTracker();
	}
	
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// The lookup comes before the superclass call here because the superclass result must be
		// returned.
		AppTracker.getTracker();
		return super.onRetainNonConfigurationInstance();
	}
	
	
	
}

/*
 * Asks the system ConnectivityManager for the active network. It reports true only when such a
 * network exists and says it is connected; having no active network counts as offline.
 */
package com.zalvarex.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 * 
 */
public final class ConnectivityChecker
{

	/** True when there is an active network and it is connected. */
	public static boolean isConnected(Context ctx)
	{
		// The context is used only to reach the system service, so any Context works.
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	// END class
}

/*
 * Rate-limits session checks through static state that all instances share. A run either fetches
 * app info, re-registers push and auto-logs in, or only counts a skip. The checking flag makes a
 * run that overlaps another return at once.
 */
package com.zalvarex.calnono.api;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.App;
import com.zalvarex.calnono.LoginManager;
import com.zalvarex.calnono.messages.PushRegistration;
import com.zalvarex.calnono.utils.CalnonoLogger;

/**
 *  Checks with the server if the session is still valid, and
 *  logs in again if needed.
 *  @see ServerSync#fetchAppInfo
 */
public final class LoginCheckThread extends Thread {

	private static long lastCheckMillis = 0L;
    private static int skippedChecks = 0;
    private static boolean checking = false;

	@Override
  	public final void run() {
		if ( !checking ) {
			checking = true;
			// A check runs in debug mode, after more than four skips, or once at least 60
			// milliseconds have passed since the last successful fetch.
			if ( App.getAppContext().getResources().getBoolean( R.bool.debug_mode ) || 4L < skippedChecks || System.currentTimeMillis() - lastCheckMillis >= 60L ) {
				SessionStatusResponse response = ServerSync.fetchAppInfo();
				// Only an OK reply resets the timer and the skip count; push registration and
				// auto-login run either way.
				if ( response != null && response.isOk() ) {
					lastCheckMillis = System.currentTimeMillis();
					skippedChecks = 0;
				}
				PushRegistration.getInstance().register();
				CalnonoLogger.logError("Checking login");
				LoginManager.autoLogin();
				checking = false;	
			} else {
				skippedChecks ++;
				checking = false;
			}
		}
	}
}

/*
 * Background check started on each ProfileVC resume. It acts only when more than 300000 ms (five
 * minutes) have passed since the stored lastProfSync time.
 */
package com.zalvarex.calnono.ui;

import com.zalvarex.calnono.UserManager;
import com.zalvarex.calnono.storage.AppPreferences;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.util.Date;

final class ProfileRequeryThread extends Thread {
	final ProfileVC owner;
	
	ProfileRequeryThread(final ProfileVC owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// With no stored time the default 0 always passes. lastProfSync is updated only when
		// loginStored returns non-null, so a null result is retried on the next resume.
		if(AppPreferences.getInstance().getLong("lastProfSync", 0)+300000<(new Date()).getTime()) {
			CalnonoLogger.logError("Requery");
			if(UserManager.loginStored() != null)
				AppPreferences.getInstance().putLong("lastProfSync", (new Date()).getTime());
		}
	}
}

/*
 * Registers the device for GCM push and reports its registration id to the app server, keeping the
 * last reported GCM id (XID) and the server-assigned id (PUSH_ID) in AppPreferences. register
 * checks platform support and gets the current GCM id. With notifications enabled, it posts the id
 * to push_registration.php only when it differs from the stored XID; with them disabled, it asks
 * push_unregistration.php to drop any stored ids. startRegister and startUnregister run this work
 * on new threads, and register is synchronized, so concurrent runs on the shared instance take
 * turns.
 */
package com.zalvarex.calnono.messages;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calnono.valenciadedonjuan.R;
import com.google.android.gcm.GCMRegistrar;
import com.zalvarex.common.network.ConnectivityChecker;
import com.zalvarex.common.http.HttpClient;
import com.zalvarex.calnono.App;
import com.zalvarex.calnono.Credentials;
import com.zalvarex.calnono.LoginManager;
import com.zalvarex.calnono.api.ServerSync;
import com.zalvarex.calnono.api.UserIdResponse;
import com.zalvarex.calnono.storage.AppPreferences;
import com.zalvarex.calnono.utils.CalnonoLogger;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class PushRegistration {
	private static PushRegistration instance = null;

	public static boolean isNotificationsEnabled() {
		return AppPreferences.getInstance().getBoolean("notifications_pref");
	}

	/**
	 * Server-assigned id from the last successful registration, or null if none is stored.
	 */
	static String getPushId() {
		return AppPreferences.getInstance().getString("PUSH_ID", null);
	}

	private static void savePushId(String id) {
		AppPreferences.getInstance().putString("PUSH_ID", id);
	}

	public final void startRegister() {
		PushRegisterThread pushRegisterThread = new PushRegisterThread(this);
		pushRegisterThread.start();
	}

	public final void startUnregister() {
		PushUnregisterThread pushUnregisterThread = new PushUnregisterThread(this);
		pushUnregisterThread.start();
	}

	public static synchronized PushRegistration getInstance() {
		if (instance == null) {
			instance = new PushRegistration();
		}
		return instance;
	}

	public final synchronized void register() {

		// If any check fails (API level below 8, no com.google.android.gsf package, or an
		// exception from checkManifest), register returns silently and stored ids are left
		// untouched.
		try {
			Context context = App.getAppContext();
			int apiLevel = Build.VERSION.SDK_INT;
			if (apiLevel < 8) {
				throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + apiLevel
						+ ")");
			}

			PackageManager packageManager = context.getPackageManager();

			try {
				packageManager.getPackageInfo("com.google.android.gsf", 0);
			} catch (PackageManager.NameNotFoundException e) {
				throw new UnsupportedOperationException("Device does not have package com.google.android.gsf");
			}
			GCMRegistrar.checkManifest(App.getAppContext());
		} catch (Exception e) {
			return;
		}
		Context context = App.getAppContext();
		String currentRegId = GCMRegistrar.getRegistrationId(App.getAppContext());
		// With no GCM id yet, registration is only requested, and currentRegId is set to null so
		// this run posts nothing; only a later run that finds a non-empty id can report it.
		if ((currentRegId == null) || (currentRegId.equals(""))) {
			GCMRegistrar.register(context, context.getString(R.string.push_sender_id));
			currentRegId = null;
		}

		CalnonoLogger.logInfo("currentRegId = " + currentRegId);
		String oldXid = getXid();

		CalnonoLogger.logInfo("oldXid=" + oldXid + " current=" + currentRegId);
		String pushId = PushRegistration.getPushId();

		if (isNotificationsEnabled()) {

			// The server is contacted only when the GCM id differs from the last reported one; if
			// the stored XID equals the current id, nothing is sent.
			if ((currentRegId != null) && (!currentRegId.equals(oldXid))) {
				CalnonoLogger.logInfo("areNotificationsEnabled");

				UserIdResponse userIdResponse = null;
				String userName = null;
				String userPassword = null;

				// Email and password are sent only when login is required and the user is logged
				// in.
				if (LoginManager.isAuthenticationRequired() && Credentials.isLoggedIn()) {
					CalnonoLogger.logInfo("user Logged");
					userName = Credentials.getEmail();
					userPassword = Credentials.getPassword();
				}
				CalnonoLogger.logInfo("registerForPush");

				// Offline, no request is made; a UserIdResponse marked timed out goes through the
				// status checks below.
				if (!ConnectivityChecker.isConnected(App.getAppContext())) {
					userIdResponse = (UserIdResponse) new UserIdResponse().markTimedOut();
				} else {
					ArrayList pairList = new ArrayList();
					pairList.add(new BasicNameValuePair("xid", currentRegId));
					pairList.add(new BasicNameValuePair("os", Integer.toString(1)));

					if (userName != null)
						pairList.add(new BasicNameValuePair("user_email", userName));

					if (userPassword != null)
						pairList.add(new BasicNameValuePair("user_password", userPassword));

					// A stored PUSH_ID is sent together with the previously reported XID, which
					// may be null.
					if (pushId != null) {
						pairList.add(new BasicNameValuePair("id", pushId));
						pairList.add(new BasicNameValuePair("old_xid", oldXid));
					}

					String response = HttpClient.post(ServerSync.getAppUrl() + "push_registration.php", pairList);
					CalnonoLogger.logInfo(response);
					userIdResponse = new UserIdResponse(response);
				}

				CalnonoLogger.logInfo("Register push stat=" + userIdResponse.getStatusCode());
				// On success, both ids are stored and GCMRegistrar records that the server knows
				// this device. Pending verification clears both ids, so the next run posts again
				// without an id. Any other status keeps them, so the next run retries with the
				// same values.
				if (userIdResponse.isOk()) {
					saveXid(currentRegId);

					savePushId(userIdResponse.getUserId());
					GCMRegistrar.setRegisteredOnServer(context, true);
					CalnonoLogger.logInfo("Registered");
				} else if (userIdResponse.isPendingVerification()) {
					saveXid(null);
					savePushId(null);
				}
			}

		} else if ((pushId != null) || (oldXid != null)) {
			unregister(pushId, oldXid);
		}
	}

	static String getXid() {
		return AppPreferences.getInstance().getString("XID", null);
	}

	/**
	 * Posts whichever of the two ids are non-null. Only an ok or pending-verification reply clears
	 * both stored ids and the registered-on-server flag; offline or on any other status they are
	 * kept, so a later call can retry.
	 */
	static void unregister(String pushId, String xid) {
		UserIdResponse response = null;
		if (!ConnectivityChecker.isConnected(App.getAppContext())) {
			response = (UserIdResponse) new UserIdResponse().markTimedOut();
		} else {
			ArrayList pairList = new ArrayList();
			if (pushId != null)
				pairList.add(new BasicNameValuePair("id", pushId));
			if (xid != null)
				pairList.add(new BasicNameValuePair("old_xid", xid));

			String responseString = HttpClient.post(ServerSync.getAppUrl() + "push_unregistration.php", pairList);
			CalnonoLogger.logInfo(responseString);
			response = new UserIdResponse(responseString);
		}

		if ((response.isOk()) || (response.isPendingVerification())) {
			saveXid(null);
			savePushId(null);
			GCMRegistrar.setRegisteredOnServer(App.getAppContext(), false);
		}
	}

	private static void saveXid(String xid) {
		AppPreferences.getInstance().putString("XID", xid);
	}

}

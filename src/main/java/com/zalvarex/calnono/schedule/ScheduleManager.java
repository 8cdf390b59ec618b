/*
 * Singleton that stores downloaded dates in the database and then notifies its one registered
 * listener, passing itself as the result; a null response is ignored and triggers no notification.
 */
package com.zalvarex.calnono.schedule;

import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.api.CountedCollection;
import com.zalvarex.calnono.storage.AppDatabase;

public final class ScheduleManager {
	private static ScheduleManager instance;
	private ResultListener listener;

	public static synchronized ScheduleManager getInstance() {
		if (instance == null) {
			instance = new ScheduleManager();
		}
		return instance;
	}

	public final void submit(CountedCollection response) {
		if (response != null) {
			AppDatabase.getInstance().saveDates(response);
			if (this.listener != null) {
				this.listener.onResult(this);
			}
		}
	}

	public final void setListener(ResultListener listener) {
		this.listener = listener;
	}
}

/*
 * Singleton that looks up companies and stores downloaded company and attendant collections, then
 * notifies at most one listener per kind. getCompany checks the in-memory CompanyRegistry before
 * the database. Each save method writes to AppDatabase first and only then calls its listener,
 * passing this manager as the result.
 */
package com.zalvarex.calnono.attendants;

import com.zalvarex.calnono.ResultListener;
import com.zalvarex.calnono.api.CountedCollection;
import com.zalvarex.calnono.storage.AppDatabase;

/**
 * Manager class for Attendants (companies and persons)
 */
public final class AttendantManager {

	/** Singleton instance of the class */
	private static AttendantManager instance;

	/** Listener for attendant load events */
	private transient ResultListener attendantListener;
	/** Listener for company load events */
	private transient ResultListener companyListener;


	public static synchronized AttendantManager getInstance() {
		if (instance == null) {
			instance = new AttendantManager();
		}
		return instance;
	}

	/**
	 * Only a company still reachable in the registry avoids a database read. A company loaded from
	 * the database is not put into the registry here.
	 */
	public static Company getCompany(long id) {
		Company company = CompanyRegistry.find(id);
		if (company == null) {
			company = AppDatabase.getInstance().getCompany(id);
		}
		return company;
	}

	/**
	 * A null collection is ignored entirely, so the listener fires only after a non-null
	 * collection has been saved.
	 */
	public final void saveCompanies(CountedCollection companies) {
		if (companies != null) {
			AppDatabase.getInstance().saveCompanies(companies);
			if (this.companyListener != null)
				this.companyListener.onResult(this);
		}
	}

	public final void saveAttendants(CountedCollection attendants) {
		if (attendants != null) {
			AppDatabase.getInstance().saveAttendants(attendants);
			if (this.attendantListener != null)
				this.attendantListener.onResult(this);
		}
	}

	/**
	 * Holds a single listener: setting a new one replaces the previous one, and null unsubscribes.
	 */
	public final void setCompanyListener(ResultListener resultListener) {
		this.companyListener = resultListener;

	}

	public final void setAttendantListener(ResultListener resultListener) {
		this.attendantListener = resultListener;
	}

}

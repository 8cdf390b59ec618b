/*
 * Weakly caches Company objects by id, so repeated lookups return the same instance while it is
 * still reachable elsewhere.
 */
package com.zalvarex.calnono.attendants;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class CompanyRegistry {

	private static HashMap companies = new HashMap();


	/**
	 * Returns the cached company, or creates, registers and returns an empty one. It is
	 * synchronized so that concurrent misses for one id don't create two objects.
	 */
	public synchronized static Company obtain(long id) {
		Company company = find(id);
		if (company == null) {
			company = new Company(id);
			companies.put(Long.valueOf(id), new WeakReference(company));
		}
		return company;
	}

	/**
	 * Returns null both for an unknown id and for an id whose company was garbage collected.
	 */
	public static Company find(long id) {
		Company company = null;
		WeakReference reference = (WeakReference) companies.get(Long.valueOf(id));
		if (reference != null)
			company = (Company) reference.get();
		return company;
	}

}

/*
 * Hands out one Link per id, synchronized, with a lazily created map of weak references. The same
 * instance comes back while it is reachable, and a fresh one is created after collection.
 */
package com.zalvarex.calnono.documentation;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class LinkCache {


	private static HashMap links;




	public final synchronized static Link getLink(long id) {
		if (links == null)
			links = new HashMap();

		WeakReference wr = (WeakReference) links.get(id);
		Link toReturn = null;

		if (wr != null) {
			toReturn = (Link) wr.get();
		}

		if (toReturn == null) {
			toReturn = new Link(id);
			links.put(id, new WeakReference(toReturn));
		}

		return toReturn;
	}




}

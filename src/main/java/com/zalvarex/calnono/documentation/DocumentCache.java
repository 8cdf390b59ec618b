/*
 * Hands out one Document per id. The map holds weak references, so a caller gets the same instance
 * as long as it is still reachable, and a new one once it has been collected. The method is
 * synchronized and creates the map on first use.
 */
package com.zalvarex.calnono.documentation;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class DocumentCache {


	private static HashMap documents;




	public final synchronized static Document getDocument(long id) {
		if (documents == null)
			documents = new HashMap();

		WeakReference wr = (WeakReference) documents.get(id);
		Document toReturn = null;

		if (wr != null) {
			toReturn = (Document) wr.get();
		}

		if (toReturn == null) {
			toReturn = new Document(id);
			documents.put(id, new WeakReference(toReturn));
		}

		return toReturn;
	}




}

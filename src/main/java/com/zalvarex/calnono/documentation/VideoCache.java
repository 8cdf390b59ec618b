/*
 * Hands out one Video per id, synchronized, with a lazily created map of weak references. The same
 * instance comes back while it is reachable, and a fresh one is created after collection.
 */
package com.zalvarex.calnono.documentation;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class VideoCache {


	private static HashMap videos;




	public final synchronized static Video getVideo(long id) {
		if (videos == null)
			videos = new HashMap();

		WeakReference wr = (WeakReference) videos.get(id);
		Video toReturn = null;

		if (wr != null) {
			toReturn = (Video) wr.get();
		}

		if (toReturn == null) {
			toReturn = new Video(id);
			videos.put(id, new WeakReference(toReturn));
		}

		return toReturn;
	}




}

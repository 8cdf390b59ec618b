/*
 * Holds one link's id, title and url. Equality compares ids only, so two Link objects with the
 * same id are equal even when their title or url differ. The constructor is package-private, so
 * new instances come from this package, for example through LinkCache.
 */
package com.zalvarex.calnono.documentation;

public final class Link {


	private long id = 0;

	private String title;
	private String url;
	
	
	Link(long id) {
		this.id = id;
	}
	
	
	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof Link))
			return false;
		return ((Link)o).id == this.id;
	}
	
	
	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
	

	public final long getId() {
		return id;
	}

	

}

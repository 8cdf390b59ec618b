package com.zalvarex.calnono.api;

import java.util.Collection;

/**
 * Adds a URL. Items and the version are handled by CountedCollection.
 */
public final class NamedCollection<T> extends CountedCollection<T> {
  
  public NamedCollection(Collection<T> items, String url, int version) {
    super(items, version);
    this.url = url;
  }

  private String url;

  public final String getUrl() {
    return url;
  }
}

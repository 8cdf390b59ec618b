package com.zalvarex.calnono.api;

import java.util.Collection;

/**
 * version is the section's version as the server sent it; it is given separately and is not
 * derived from items.
 */
public class CountedCollection<T> {

  public CountedCollection(Collection<T> items, int version) {
    this.version = version;
    this.items = items;
  }

  private int version;
  private Collection<T> items;

  public final int getVersion() {
    return version;
  }

  public final Collection<T> getItems() {
    return items;
  }
}

package com.zalvarex.calnono.api;

import java.util.Collection;

/**
 * Adds a name. Items and the total are handled by CountedCollection.
 */
public final class NamedCollection<T> extends CountedCollection<T> {
  
  public NamedCollection(Collection<T> items, String name, int totalCount) {
    super(items, totalCount);
    this.name = name;
  }

  private String name;

  public final String getName() {
    return name;
  }
}

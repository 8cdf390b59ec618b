package com.zalvarex.calnono.api;

import java.util.Collection;

/**
 * Adds a name. Items and the version are handled by CountedCollection.
 */
public final class NamedCollection<T> extends CountedCollection<T> {
  
  public NamedCollection(Collection<T> items, String name, int version) {
    super(items, version);
    this.name = name;
  }

  private String name;

  public final String getName() {
    return name;
  }
}

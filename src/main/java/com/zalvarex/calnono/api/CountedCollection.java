package com.zalvarex.calnono.api;

import java.util.Collection;

/**
 * totalCount is given separately and is not checked against items. For example, a page of 20 items
 * can report 135 in total.
 */
public class CountedCollection<T> {

  public CountedCollection(Collection<T> items, int totalCount) {
    this.totalCount = totalCount;
    this.items = items;
  }

  private int totalCount;
  private Collection<T> items;

  public final int getTotalCount() {
    return totalCount;
  }

  public final Collection<T> getItems() {
    return items;
  }
}

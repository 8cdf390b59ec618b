package com.zalvarex.calnono.api;

import java.util.Collection;

/**
 * totalCount is given separately and is not checked against items. For example, a page of 20 items
 * can report 135 in total.
 */
public class CountedCollection {

  public CountedCollection(Collection items, int totalCount) {
    this.totalCount = totalCount;
    this.items = items;
  }

  private int totalCount;
  private Collection items;

  public final int getTotalCount() {
    return totalCount;
  }

  public final Collection getItems() {
    return items;
  }
}

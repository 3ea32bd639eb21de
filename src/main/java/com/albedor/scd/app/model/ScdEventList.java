/*
 * Immutable pair of a page of mapped events and a flag saying whether a further page can be
 * fetched, with value equality over both.
 */
package com.albedor.scd.app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScdEventList {
  private final List<ScdEvent> events;
  private final boolean hasMore;

  public ScdEventList(List<ScdEvent> events, boolean hasMore) {
    this.events = events;
    this.hasMore = hasMore;
  }

  public final List<ScdEvent> getEvents() {
    return this.events;
  }

  public final boolean hasMore() {
    return this.hasMore;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    else if (!(other instanceof ScdEventList))
      return false;
    else {
      ScdEventList otherList = (ScdEventList)other;
      // Null-safe list comparison, so two instances whose event lists are both null compare equal.
      if (!Intrinsics.areEqual(this.events, otherList.events))
        return false;
      else return this.hasMore == otherList.hasMore;
    }
  }

  public int hashCode() {
    int result = this.events.hashCode();
    // The flag adds 1 or 0 after scaling by 31: a list hash of 5 gives 156 with hasMore true and
    // 155 without.
    result = result * 31 + (this.hasMore ? 1 : 0);
    return result;
  }

  public String toString() {
    return "ScdEventList(events=" + this.events + ", hasMore=" + this.hasMore + ")";
  }
}

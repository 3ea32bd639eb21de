package com.albedor.scd.app.model;

import com.albedor.tpmw.core.common.TextValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model entity to map to the repo storage model.
 * */
public final class ScdEvent {
  private final TextValue eventId;
  private final ScdEventType eventType;

  /**
   * The fields are stored as given, without any null check.
   */
  public ScdEvent(TextValue id, ScdEventType type) {
    this.eventId = id;
    this.eventType = type;
  }

  /**
   * Returns id of the SCD transaction.
   * */
  public final TextValue getId() {
    return this.eventId;
  }

  /**
   * Event type which encapsulates the data of the SCD actions.
   * */
  public final ScdEventType getType() {
    return this.eventType;
  }

  /**
   * Two events are equal when both id and type match. Null fields are compared without throwing.
   */
  public boolean equals(Object other) {
    if (this == other)
      return true;
    else if (!(other instanceof ScdEvent))
      return false;
    else {
      ScdEvent otherEvent = (ScdEvent)other;
      if (!Intrinsics.areEqual(this.eventId, otherEvent.eventId))
        return false;
      else return Intrinsics.areEqual(this.eventType, otherEvent.eventType);
    }
  }
  public int hashCode() {
    // Hashing dereferences both fields, so both must be non-null here.
    int result = this.eventId.hashCode();
    result = result * 31 + this.eventType.hashCode();
    return result;
  }
  public String toString() {
    return "ScdEvent(id=" + this.eventId + ", type=" + this.eventType + ")";
  }
}

/*
 * Immutable value carrying one received event before it is stored: its id, raw JSON text and the
 * specification that later decides how that JSON is parsed back. ScdEventMapper.toEntities copies
 * each of the three fields into a database entity. Equality and hashing cover all three fields.
 */
package com.albedor.scd.app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an SCD event as received, before it is stored in the repository.
 * */
public final class ScdEventTransition {
  private final String entityId;
  private final String eventJsonData;
  private final ScdSpecification specification;

  public ScdEventTransition(
      String id,
      String eventJsonData,
      ScdSpecification specification) {
    this.entityId = id;
    this.eventJsonData = eventJsonData;
    this.specification = specification;
  }

  public final String getEventJsonData() {
    return this.eventJsonData;
  }

  public final String getId() {
    return this.entityId;
  }

  public final ScdSpecification getSpecification() {
    return this.specification;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    else if (!(other instanceof ScdEventTransition))
      return false;
    else {
      ScdEventTransition otherTransition = (ScdEventTransition)other;
      // Ids and JSON text are compared null-safely; the specification is an enum constant, so
      // comparing references is enough.
      if (!Intrinsics.areEqual(this.entityId, otherTransition.entityId))
        return false;
      else if (!Intrinsics.areEqual(this.eventJsonData, otherTransition.eventJsonData))
        return false;
      else return this.specification == otherTransition.specification;
    }
  }

  public int hashCode() {
    // Calls hashCode on all three fields, so unlike equals it needs each of them to be non-null.
    int result = this.entityId.hashCode();
    result = result * 31 + this.eventJsonData.hashCode();
    result = result * 31 + this.specification.hashCode();
    return result;
  }
  public String toString() {
    return "ScdEventEntityTransition(id=" + this.entityId + ", eventJsonData=" + this.eventJsonData + ", specification=" + this.specification + ")";
  }
}

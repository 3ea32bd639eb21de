/*
 * Base value type for a transaction owner: it stores a non-null type string and a non-null
 * Optional id, and bases equality, hash code and string form on both. Parcel support is added by
 * the concrete subclass, which is the type actually instantiated.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import com.google.common.base.Optional;

@SuppressWarnings("CheckReturnValue")
 abstract class $AutoValue_ParcelableTpmwTransactionOwner extends ParcelableTpmwTransactionOwner {

  private final String type;

  private final Optional<String> id;

   $AutoValue_ParcelableTpmwTransactionOwner(
      String type,
      Optional<String> id) {
    // Nulls are rejected here, so an owner without an id must pass Optional.absent() rather than
    // null, and the getters therefore never return null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
   String getType() {
    return type;
  }

  @Override
   Optional<String> getId() {
    return id;
  }

  @Override
  public String toString() {
    return "ParcelableTpmwTransactionOwner{"
        + "type=" + type + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParcelableTpmwTransactionOwner) {
      ParcelableTpmwTransactionOwner that = (ParcelableTpmwTransactionOwner) o;
      return (this.type.equals(that.getType()))
           && (this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.type.hashCode();
    h$ *= 1000003;
    h$ ^= this.id.hashCode();
    return h$;
  }

}

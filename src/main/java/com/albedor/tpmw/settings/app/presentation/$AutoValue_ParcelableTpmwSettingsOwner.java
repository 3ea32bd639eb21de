/*
 * Value base for ParcelableTpmwSettingsOwner that stores a type and an optional id and rejects
 * null for either in the constructor. Equality, hashing and text all cover both fields, and the
 * parcel subclass adds only serialization.
 */
package com.albedor.tpmw.settings.app.presentation;

import com.google.common.base.Optional;

abstract class $AutoValue_ParcelableTpmwSettingsOwner extends ParcelableTpmwSettingsOwner {

  private final String type;
  private final Optional<String> id;

  $AutoValue_ParcelableTpmwSettingsOwner(
      final String type,
      final Optional<String> id) {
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
  Optional<String> getId() {
    return id;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParcelableTpmwSettingsOwner) {
      ParcelableTpmwSettingsOwner that = (ParcelableTpmwSettingsOwner) o;
      // Compares through the getters, so any ParcelableTpmwSettingsOwner with equal type and id is
      // equal, and an absent id equals only another absent id.
      return (this.type.equals(that.getType()))
           && (this.id.equals(that.getId()));
    }
    return false;
  }

  @Override
  String getType() {
    return type;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Type is mixed in before id, so the field order affects the hash; the result stays consistent
    // with equals.
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= id.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ParcelableTpmwSettingsOwner{"
        + "type=" + type + ", "
        + "id=" + id
        + "}";
  }

}

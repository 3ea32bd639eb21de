/*
 * An immutable value holder for StringConfig's plain value, which may be null, and its resource
 * id. equals and hashCode use both fields, so two configs are equal only when the value
 * (null-aware) and the id both match. The parcelable subclass builds on this class.
 */
package com.albedor.tpmw.core.app.presentation.util;

abstract class $AutoValue_StringConfig extends StringConfig {

  private final String value;

  private final int resourceId;

  $AutoValue_StringConfig(String value, int resourceId) {
    this.value = value;
    this.resourceId = resourceId;
  }

  @Override
  int getResourceId() {
    return resourceId;
  }

  @Override
  String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StringConfig) {
      StringConfig that = (StringConfig) o;
      // A null value only equals another null value; otherwise the strings are compared with
      // equals.
      return (this.value == null ? that.getValue() == null : this.value.equals(that.getValue()))
          && (this.resourceId == that.getResourceId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (value == null) ? 0 : value.hashCode();
    h$ *= 1000003;
    h$ ^= resourceId;
    return h$;
  }

  @Override
  public String toString() {
    return "StringConfig{"
        + "value=" + value + ", "
        + "resourceId=" + resourceId
        + "}";
  }

}

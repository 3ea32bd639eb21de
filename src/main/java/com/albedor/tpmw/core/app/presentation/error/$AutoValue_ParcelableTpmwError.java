/*
 * Immutable value holding an error's integer code and non-null identifier. Equality, hashing and
 * the text form are all built from those two fields, and the Parcelable subclass adds
 * serialization on top.
 */
package com.albedor.tpmw.core.app.presentation.error;

abstract class $AutoValue_ParcelableTpmwError extends ParcelableTpmwError {

  private final int code;
  private final String identifier;

  $AutoValue_ParcelableTpmwError(
      int code,
      String identifier) {
    this.code = code;
    // Rejecting a null identifier here lets equals and hashCode dereference it without further
    // checks.
    if (identifier == null) {
      throw new NullPointerException("Null identifier");
    }
    this.identifier = identifier;
  }

  @Override
  public int code() {
    return code;
  }

  @Override
  public String identifier() {
    return identifier;
  }

  @Override
  public String toString() {
    return "ParcelableTpmwError{"
        + "code=" + code + ", "
        + "identifier=" + identifier
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParcelableTpmwError) {
      ParcelableTpmwError that = (ParcelableTpmwError) o;
      return (this.code == that.code())
           && (this.identifier.equals(that.identifier()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing, with int overflow
    // wrapping silently, so the code-then-identifier order affects the result.
    int h = 1;
    h *= 1000003;
    h ^= this.code;
    h *= 1000003;
    h ^= this.identifier.hashCode();
    return h;
  }

}

/*
 * Immutable value behind IssuingAccountError.create, holding an error code, its text identifier
 * and additional info. Equality, hashing and toString are built from these three fields only, and
 * equals accepts any IssuingAccountError by reading it through its getters.
 */
package com.albedor.tpmw.issuingaccount.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

import java.util.Objects;

final class IssuingAccountErrorValue extends IssuingAccountError {
  private final int code;
  private final String identifier;
  private final AdditionalInfo additionalInfo;

  IssuingAccountErrorValue(int code, String identifier, AdditionalInfo additionalInfo) {
    super();
    this.code = code;
    // Both references are rejected with a NullPointerException here, so equals and hashCode can
    // dereference them without further checks.
    this.identifier = Objects.requireNonNull(identifier, "Null identifier");
    this.additionalInfo = Objects.requireNonNull(additionalInfo, "Null additionalInfo");
  }

  @Override
  public AdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  @Override
  public int getCode() {
    return code;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // The comparison goes through getters, so another IssuingAccountError subclass reporting the
    // same code, identifier and info counts as equal.
    if (obj instanceof IssuingAccountError) {
      CoreError that = (IssuingAccountError) obj;
      return (this.code == that.getCode())
          && (this.identifier.equals(that.getIdentifier()))
          && (this.additionalInfo.equals(that.getAdditionalInfo()));
    }
    return false;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing, in the fixed order code,
    // identifier, additionalInfo, so equal objects always hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= code;
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    h$ *= 1000003;
    h$ ^= additionalInfo.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "TpmwIssuingAccountError{"
        + "code=" + code + ", "
        + "identifier=" + identifier + ", "
        + "additionalInfo=" + additionalInfo
        + "}";
  }
}

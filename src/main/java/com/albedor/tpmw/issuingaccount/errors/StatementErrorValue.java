/*
 * Immutable value behind StatementError.create, carrying a code, an identifier and additional
 * info. Equality and hashing compare exactly these three fields, and equals works against any
 * StatementError through its getters.
 */
package com.albedor.tpmw.issuingaccount.errors;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.Objects;

final class StatementErrorValue extends StatementError {
  private final int code;
  private final String identifier;
  private final AdditionalInfo additionalInfo;

  StatementErrorValue(int code, String identifier, AdditionalInfo additionalInfo) {
    super();
    this.code = code;
    this.identifier = Objects.requireNonNull(identifier, "Null identifier");
    // Null identifier or info fails at construction, which lets the later methods use both fields
    // without null checks.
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
    // Only StatementError instances can match; an IssuingAccountError with the same code and
    // identifier is never equal.
    if (obj instanceof StatementError) {
      StatementError that = (StatementError) obj;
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
    // Multiply by 1000003, then XOR the next field; swapping the field order would change every
    // hash value.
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
    return "TpmwStatementError{"
        + "code=" + code + ", "
        + "identifier=" + identifier + ", "
        + "additionalInfo=" + additionalInfo
        + "}";
  }
}

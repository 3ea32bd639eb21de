/*
 * Immutable value behind each error made by the AuthErrors factories, holding a numeric code, its
 * "TPMW-AUTH:" identifier and additional info, with value-based equality over all three.
 */
package com.albedor.tpmw.authentication.error;

/**
 * Auth error value.
 */
final class AuthErrorValue extends AuthErrors {
  private final int code;
  private final java.lang.String identifier;
  private final com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo additionalInfo;

  AuthErrorValue(
      int code,
      java.lang.String identifier,
      com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo additionalInfo) {
    this.code = code;
    // These null checks let equals, hashCode and toString dereference identifier and
    // additionalInfo without guards.
    if (identifier == null) {
      throw new NullPointerException("Null identifier");
    }
    this.identifier = identifier;
    if (additionalInfo == null) {
      throw new NullPointerException("Null additionalInfo");
    }
    this.additionalInfo = additionalInfo;
  }

  @Override
  public com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  @Override
  public int getCode() {
    return code;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AuthErrors, not just this class, so equality goes through the other instance's
    // getters.
    if (o instanceof AuthErrors) {
      AuthErrors that = (AuthErrors) o;
      return (this.code == that.getCode())
           && (this.identifier.equals(that.getIdentifier()))
           && (this.additionalInfo.equals(that.getAdditionalInfo()));
    }
    return false;
  }

  @Override
  public java.lang.String getIdentifier() {
    return identifier;
  }

  @Override
  public int hashCode() {
    // Folds in each field by multiplying by 1000003 and XORing its hash, so every field that
    // equals compares affects the result.
    int h = 1;
    h *= 1000003;
    h ^= code;
    h *= 1000003;
    h ^= identifier.hashCode();
    h *= 1000003;
    h ^= additionalInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "AuthError{"
         + "code=" + code + ", "
         + "identifier=" + identifier + ", "
         + "additionalInfo=" + additionalInfo
         + "}";
  }

}

/*
 * Immutable CoreError value with a numeric code, a string identifier and additional info;
 * FcmErrors.createError creates it. The constructor rejects a null identifier or null additional
 * info. That lets equals, hashCode and toString call methods on those fields without null checks.
 */
package com.albedor.tpmw.pushnotification.fcm;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

final class FcmError extends FcmErrors {

  private final int code;
  private final String identifier;
  private final AdditionalInfo additionalInfo;

  FcmError(int code, String identifier, AdditionalInfo additionalInfo) {
    this.code = code;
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
  public AdditionalInfo getAdditionalInfo() {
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
    // Accepts any FcmErrors instance and compares it through the CoreError getters. Code,
    // identifier and additional info must all match.
    if (o instanceof FcmErrors) {
      CoreError that = (CoreError) o;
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
    // Folds the three fields in the same order equals checks them, multiplying by 1000003 before
    // each XOR, so equal errors hash equally.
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
    return "FcmError{"
        + "code=" + code + ", "
        + "identifier=" + identifier + ", "
        + "additionalInfo=" + additionalInfo
        + "}";
  }
}

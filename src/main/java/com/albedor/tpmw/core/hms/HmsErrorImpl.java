/*
 * Immutable HmsError value holding the error code, identifier, additional info and connection
 * result, with equals, hashCode and toString built from all four fields. equals compares against
 * any HmsError through its getters, so another implementation with the same values counts as
 * equal.
 */
package com.albedor.tpmw.core.hms;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.Objects;

final class HmsErrorImpl extends HmsError {

  private final int code;
  private final String identifier;
  private final AdditionalInfo additionalInfo;
  private final int connectionResult;

  /**
   * The first argument is the error code and the last is the library connection result, and
   * HmsError.create passes them in that order. A null identifier or null additional info fails
   * here with NullPointerException.
   */
  HmsErrorImpl(int code, String identifier, AdditionalInfo additionalInfo, int connectionResult) {
    this.code = code;
    this.identifier = Objects.requireNonNull(identifier, "Null getIdentifier");
    this.additionalInfo = Objects.requireNonNull(additionalInfo, "Null getAdditionalInfo");
    this.connectionResult = connectionResult;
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
  public int getConnectionResult() {
    return connectionResult;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof HmsError) {
      HmsError that = (HmsError) o;
      return this.code == that.getCode()
          && this.identifier.equals(that.getIdentifier())
          && this.additionalInfo.equals(that.getAdditionalInfo())
          && this.connectionResult == that.getConnectionResult();
    } else {
      return false;
    }
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running value by 1000003 and XOR-ing in the
    // field's hash, so the order of the fields changes the result.
    int hashCode = 1;
    hashCode *= 1000003;
    hashCode ^= code;
    hashCode *= 1000003;
    hashCode ^= identifier.hashCode();
    hashCode *= 1000003;
    hashCode ^= additionalInfo.hashCode();
    hashCode *= 1000003;
    hashCode ^= connectionResult;
    return hashCode;
  }

  @Override
  public String toString() {
    return "HmsError{"
        + "getCode=" + code + ", "
        + "getIdentifier=" + identifier + ", "
        + "getAdditionalInfo=" + additionalInfo + ", "
        + "connectionResult=" + connectionResult
        + "}";
  }
}

/*
 * Immutable settings error carrying a numeric code, a string identifier and additional info.
 * TpmwSettingsError.createError builds it, for example code 101010 with identifier
 * "TPMW-SETT:101010" and empty additional info.
 */
package com.albedor.tpmw.settings.error;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

final class TpmwSettingsErrorImpl extends TpmwSettingsError {

  private final int code;

  private final String identifier;

  private final AdditionalInfo additionalInfo;

  TpmwSettingsErrorImpl(
          int code,
          String identifier,
          AdditionalInfo additionalInfo) {
    // The code is a primitive int, so only the identifier and the additional info need null
    // checks.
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
    // Matches any TpmwSettingsError with the same code, identifier and additional info, compared
    // through its getters.
    if (o instanceof TpmwSettingsError) {
      TpmwSettingsError that = (TpmwSettingsError) o;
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
    int h$ = 1;
    h$ *= 1000003;
    // The int code is XORed in directly, since a primitive has no hashCode call.
    h$ ^= code;
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    h$ *= 1000003;
    h$ ^= additionalInfo.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "TpmwSettingsError{"
         + "code=" + code + ", "
         + "identifier=" + identifier + ", "
         + "additionalInfo=" + additionalInfo
        + "}";
  }

}

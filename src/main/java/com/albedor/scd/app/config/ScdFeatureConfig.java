/*
 * Holds three feature flags that are fixed at construction and gives them value semantics. equals
 * accepts any FeatureFlags that reports the same three values, not only this class. hashCode folds
 * each flag into the hash with an xor followed by a multiply, and toString lists the three fields.
 */
package com.albedor.scd.app.config;

/**
 * Immutable implementation of {@link FeatureFlags}.
 */
final class ScdFeatureConfig extends FeatureFlags {

  private final boolean showPinEnabled;

  private final boolean updateAddressEnabled;

  private final boolean declinedAuthEnabled;

  ScdFeatureConfig(boolean showPinEnabled, boolean updateAddressEnabled, boolean declinedAuthEnabled) {

    this.showPinEnabled = showPinEnabled;
    this.updateAddressEnabled = updateAddressEnabled;
    this.declinedAuthEnabled = declinedAuthEnabled;
  }

  @Override
  public boolean isDeclinedAuthEnabled() {
    return declinedAuthEnabled;
  }

  @Override
  public boolean isShowPinEnabled() {
    return showPinEnabled;
  }

  @Override
  public boolean isUpdateAddressEnabled() {
    return updateAddressEnabled;
  }

  @Override
  public boolean equals(Object o) {
    // A reference to the same object is equal without reading any flags.
    if (o == this) {
      return true;
    } else if (o instanceof FeatureFlags) {
      FeatureFlags other = (FeatureFlags) o;
      return this.showPinEnabled == other.isShowPinEnabled()
          && this.updateAddressEnabled == other.isUpdateAddressEnabled()
          && this.declinedAuthEnabled == other.isDeclinedAuthEnabled();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // 1231 and 1237 are the values that Boolean.hashCode returns for true and false.
    h ^= (showPinEnabled ? 1231 : 1237);
    h *= 1000003;
    h ^= (updateAddressEnabled ? 1231 : 1237);
    h *= 1000003;
    h ^= (declinedAuthEnabled ? 1231 : 1237);
    return h;
  }

  @Override
  public String toString() {
    return "ScdFeatureConfig{"
        + "showPinEnabled=" + showPinEnabled + ", "
        + "updateAddressEnabled=" + updateAddressEnabled + ", "
        + "declinedAuthEnabled=" + declinedAuthEnabled + ""
        + "}";
  }
}

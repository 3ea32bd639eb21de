/*
 * Holds the two immutable values of ScdContinueSelfRegistrationConfig: the restart-on-cancel flag
 * and an optional SSO ticket. It bases equals, hashCode and toString on exactly those two fields.
 * The nested Builder collects both values, with the ticket starting as absent. Its build() throws
 * until the flag has been set, then passes both values to the Parcelable subclass constructor.
 */
package com.albedor.scd.app.presentation.iamweb.singlesignon.continueselfregistration.config;

import com.google.common.base.Optional;

abstract class $AutoValue_ScdContinueSelfRegistrationConfig extends ScdContinueSelfRegistrationConfig {

  private final boolean shouldRestartAppOnCancel;

  private final Optional<String> ssoTicket;

  $AutoValue_ScdContinueSelfRegistrationConfig(
      boolean shouldRestartAppOnCancel,
      Optional<String> ssoTicket) {
    this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
    // Only the Optional wrapper has to be non-null; an absent Optional is how a missing ticket is
    // carried.
    if (ssoTicket == null) {
      throw new NullPointerException("Null ssoTicket");
    }
    this.ssoTicket = ssoTicket;
  }

  @Override
  public boolean shouldRestartAppOnCancel() {
    return shouldRestartAppOnCancel;
  }

  @Override
  public Optional<String> ssoTicket() {
    return ssoTicket;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the abstract type's accessors, so any implementation holding equal
    // values counts as equal, not only instances of this class.
    if (o instanceof ScdContinueSelfRegistrationConfig) {
      ScdContinueSelfRegistrationConfig that = (ScdContinueSelfRegistrationConfig) o;
      return (this.shouldRestartAppOnCancel == that.shouldRestartAppOnCancel())
           && (this.ssoTicket.equals(that.ssoTicket()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash. For a true flag
    // the first steps give 1000003 ^ 1231 = 1001100 before the ticket hash is folded in. 1231 and
    // 1237 are the constants Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= shouldRestartAppOnCancel ? 1231 : 1237;
    h *= 1000003;
    h ^= ssoTicket.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ScdContinueSelfRegistrationConfig{"
         + "shouldRestartAppOnCancel=" + shouldRestartAppOnCancel + ", "
         + "ssoTicket=" + ssoTicket
        + "}";
  }

  static final class Builder extends ScdContinueSelfRegistrationConfig.Builder {
    /**
     * Boxed so that null can mean the flag was never set, which build() checks.
     */
    private Boolean shouldRestartAppOnCancel;
    private Optional<String> ssoTicket = Optional.absent();
    Builder() {
    }
    @Override
    public ScdContinueSelfRegistrationConfig.Builder setShouldRestartAppOnCancel(
        boolean shouldRestartAppOnCancel) {
      this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
      return this;
    }
    @Override
    public ScdContinueSelfRegistrationConfig.Builder setSsoTicket(String ssoTicket) {
      // Guava's Optional.of rejects null, so a null ticket fails here; not calling this setter
      // keeps the absent default.
      this.ssoTicket = Optional.of(ssoTicket);
      return this;
    }
    @Override
    public ScdContinueSelfRegistrationConfig build() {
      // Names of unset required properties are appended here. Only the flag is required, so the
      // longest message is "Missing required properties: shouldRestartAppOnCancel".
      String missing = "";
      if (this.shouldRestartAppOnCancel == null) {
        missing += " shouldRestartAppOnCancel";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ScdContinueSelfRegistrationConfig(
          this.shouldRestartAppOnCancel,
          this.ssoTicket);
    }
  }

}

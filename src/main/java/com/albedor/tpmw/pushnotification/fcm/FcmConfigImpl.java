/*
 * Holds the one ApplicationComponent that FcmPushSdk.init needs. It is built through
 * FcmConfigBuilder, which rejects a null component in its setter and an unset component in build.
 * Equality and hashing depend on that component alone.
 */
package com.albedor.tpmw.pushnotification.fcm;

import com.albedor.tpmw.core.component.ApplicationComponent;

final class FcmConfigImpl extends FcmPushSdk.FcmSdkConfig {

  private final ApplicationComponent tpmwCoreDependency;

  @Override
  public ApplicationComponent getCoreConfig() {
    return tpmwCoreDependency;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FcmPushSdk.FcmSdkConfig) {
      FcmPushSdk.FcmSdkConfig that = (FcmPushSdk.FcmSdkConfig) o;
      // Compares against any FcmSdkConfig through getCoreConfig, not only against this class.
      return this.tpmwCoreDependency.equals(that.getCoreConfig());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies the seed by 1000003 and then XORs the component hash, so configs with equal
    // components hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= tpmwCoreDependency.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "tpmwCoreDependency=" + tpmwCoreDependency
        + "}";
  }

  private FcmConfigImpl(ApplicationComponent tpmwCoreDependency) {
    this.tpmwCoreDependency = tpmwCoreDependency;
  }

  static final class FcmConfigBuilder extends FcmSdkConfigBuilder {
    private ApplicationComponent coreDependency;

    @Override
    public FcmPushSdk.FcmSdkConfig build() {
      // Collects the names of unset properties. With the component unset, the exception message
      // becomes "Missing required properties: tpmwCoreDependency".
      String missing = "";
      if (this.coreDependency == null) {
        missing += " tpmwCoreDependency";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new FcmConfigImpl(this.coreDependency);
    }

    @Override
    public FcmSdkConfigBuilder setCoreConfig(ApplicationComponent tpmwCoreDependency) {
      if (tpmwCoreDependency == null) {
        throw new NullPointerException("Null tpmwCoreDependency");
      }
      this.coreDependency = tpmwCoreDependency;
      return this;
    }
  }
}

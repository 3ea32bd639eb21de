/*
 * Holds the single boolean option of the mobile-services launch step config and gives it value
 * semantics: equals, hashCode and toString all derive from that flag alone. The Parcelable
 * subclass extends it and adds parceling.
 */
package com.albedor.tpmw.core.app.presentation.launch.mobileservices.launchstep;

abstract class $AutoValue_VerifyMobileServicesEnabledLaunchStep_Config extends VerifyMobileServicesEnabledLaunchStep.Config {

  private final boolean shouldCheckForHuaweiMobileServices;

  $AutoValue_VerifyMobileServicesEnabledLaunchStep_Config(
      boolean shouldCheckForHuaweiMobileServices) {
    this.shouldCheckForHuaweiMobileServices = shouldCheckForHuaweiMobileServices;
  }

  @Override
  public boolean getShouldCheckForHuaweiMobileServices() {
    return shouldCheckForHuaweiMobileServices;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VerifyMobileServicesEnabledLaunchStep.Config) {
      VerifyMobileServicesEnabledLaunchStep.Config that = (VerifyMobileServicesEnabledLaunchStep.Config) o;
      // Compares through the getter, so any Config implementation with the same flag counts as
      // equal.
      return (this.shouldCheckForHuaweiMobileServices == that.getShouldCheckForHuaweiMobileServices());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Uses the same 1231/1237 constants as Boolean.hashCode; for true, 1 * 1000003 = 1000003 and
    // 1000003 ^ 1231 = 1001100.
    h$ ^= shouldCheckForHuaweiMobileServices ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "shouldCheckForHuaweiMobileServices=" + shouldCheckForHuaweiMobileServices
        + "}";
  }
}

/*
 * Immutable value holding whether the app check was enabled and the package names it reported,
 * with equality, hashing and a string form built from both fields. Instances come from the
 * MaliciousAppsScanner.Result factories, and equals accepts any Result implementation by comparing
 * through its getters.
 */
package com.albedor.tpmw.core.hms;

import java.util.List;
import java.util.Objects;

final class HarmfulAppsResult extends MaliciousAppsScanner.Result {

  private final boolean enabled;
  private final List<String> harmfulApps;

  HarmfulAppsResult(boolean enabled, List<String> harmfulApps) {
    this.enabled = enabled;
    // A null list fails here with NullPointerException, so equals and hashCode can dereference
    // harmfulApps without checks.
    this.harmfulApps = Objects.requireNonNull(harmfulApps, "Null harmfulApps");
  }

  @Override
  public List<String> getHarmfulApps() {
    return harmfulApps;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof MaliciousAppsScanner.Result) {
      MaliciousAppsScanner.Result that = (MaliciousAppsScanner.Result) o;
      return this.enabled == that.isEnabled()
          && this.harmfulApps.equals(that.getHarmfulApps());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    hashCode *= 1000003;
    // These are the constants Boolean.hashCode uses for true and false.
    hashCode ^= (enabled ? 1231 : 1237);
    hashCode *= 1000003;
    hashCode ^= harmfulApps.hashCode();
    return hashCode;
  }

  @Override
  public String toString() {
    return "Result{"
        + "isEnabled=" + enabled + ", "
        + "harmfulApps=" + harmfulApps
        + "}";
  }
}

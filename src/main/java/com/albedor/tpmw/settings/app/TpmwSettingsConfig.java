/*
 * Immutable TpmwSettingsApp.Config holding one settings component, built only through its nested
 * Builder. The builder rejects null when the component is set and rejects a missing component at
 * build time. The built object compares, hashes and prints by that single component.
 */
package com.albedor.tpmw.settings.app;

import com.albedor.tpmw.settings.dependency.SettingsComponent;

final class TpmwSettingsConfig extends TpmwSettingsApp.Config {
  private final SettingsComponent tpmwSettingsDependency;

  @Override
  public SettingsComponent getTpmwSettingsDependency() {
    return tpmwSettingsDependency;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Config, not just this class, and compares through the getter, so another Config
    // implementation with an equal component counts as equal.
    if (o instanceof TpmwSettingsApp.Config) {
      TpmwSettingsApp.Config that = (TpmwSettingsApp.Config) o;
      return (this.tpmwSettingsDependency.equals(that.getTpmwSettingsDependency()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiplies and then XORs with the field hash; with one field the result is 1000003 XOR the
    // component hash.
    h$ *= 1000003;
    h$ ^= tpmwSettingsDependency.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "tpmwSettingsDependency=" + tpmwSettingsDependency
        + "}";
  }

  private TpmwSettingsConfig(SettingsComponent tpmwSettingsDependency) {
    this.tpmwSettingsDependency = tpmwSettingsDependency;
  }

  static final class Builder extends TpmwSettingsApp.Config.Builder {
    private SettingsComponent tpmwSettingsDependency;

    @Override
    public TpmwSettingsApp.Config build() {
      String missing = "";
      // The setter already rejects null, so this only fires when setSettingsComponent was never
      // called.
      if (this.tpmwSettingsDependency == null) {
        missing += " tpmwSettingsDependency";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new TpmwSettingsConfig(
          this.tpmwSettingsDependency);
    }

    @Override
    public TpmwSettingsApp.Config.Builder setSettingsComponent(
        SettingsComponent tpmwSettingsDependency) {
      if (tpmwSettingsDependency == null) {
        throw new NullPointerException("Null tpmwSettingsDependency");
      }
      this.tpmwSettingsDependency = tpmwSettingsDependency;
      return this;
    }
  }
}

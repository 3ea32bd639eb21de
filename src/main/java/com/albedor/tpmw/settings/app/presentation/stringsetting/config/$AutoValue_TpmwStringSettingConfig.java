/*
 * Immutable value holder for a string setting's configuration: an owner, a key and a flag telling
 * whether the user may disable the setting. The constructor rejects a null owner or key, so
 * equals, hashCode and toString can dereference both without checks. Equality and hashing cover
 * all three fields, and a subclass adds parceling on top.
 */
package com.albedor.tpmw.settings.app.presentation.stringsetting.config;

import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

abstract class $AutoValue_TpmwStringSettingConfig extends TpmwStringSettingConfig {

  private final ParcelableTpmwSettingsOwner owner;

  private final String key;

  private final boolean canBeDisabledByUser;

  $AutoValue_TpmwStringSettingConfig(
      ParcelableTpmwSettingsOwner owner,
      String key,
      boolean canBeDisabledByUser) {
    if (owner == null) {
      throw new NullPointerException("Null owner");
    }
    this.owner = owner;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    this.canBeDisabledByUser = canBeDisabledByUser;
  }

  @Override
  public boolean isCanBeDisabledByUser() {
    return canBeDisabledByUser;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public ParcelableTpmwSettingsOwner getOwner() {
    return owner;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters of any TpmwStringSettingConfig, so an instance can equal a
    // different subclass holding the same three values.
    if (o instanceof TpmwStringSettingConfig) {
      TpmwStringSettingConfig that = (TpmwStringSettingConfig) o;
      return (this.owner.equals(that.getOwner()))
           && (this.key.equals(that.getKey()))
           && (this.canBeDisabledByUser == that.isCanBeDisabledByUser());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= owner.hashCode();
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the flag always
    // changes the hash.
    h$ ^= canBeDisabledByUser ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "TpmwStringSettingConfig{"
         + "owner=" + owner + ", "
         + "key=" + key + ", "
         + "canBeDisableByUser=" + canBeDisabledByUser
        + "}";
  }
}

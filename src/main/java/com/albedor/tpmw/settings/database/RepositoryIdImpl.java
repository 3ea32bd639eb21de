/*
 * Immutable identifier for a stored setting, made of owner, key and type, all required to be
 * non-null by the constructor. Equality and hashing use all three, so two descriptors with the
 * same values match in comparisons and as map keys.
 */
package com.albedor.tpmw.settings.database;

import com.albedor.tpmw.settings.SettingsOwner;

final class RepositoryIdImpl extends SettingsRepository.SettingDescriptor {

  private final SettingsOwner owner;

  private final String key;

  private final String type;

  RepositoryIdImpl(SettingsOwner owner, String key, String type) {
    if (owner == null) {
      throw new NullPointerException("Null owner");
    }
    this.owner = owner;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  String getKey() {
    return key;
  }

  @Override
  SettingsOwner getOwner() {
    return owner;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters of any SettingDescriptor, so an instance of another subclass
    // with equal values counts as equal.
    if (o instanceof SettingsRepository.SettingDescriptor) {
      SettingsRepository.SettingDescriptor that = (SettingsRepository.SettingDescriptor) o;
      return (this.owner.equals(that.getOwner()))
           && (this.key.equals(that.getKey()))
           && (this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  String getType() {
    return type;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running hash by 1000003 and XORing the field's
    // hash, so field order affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= owner.hashCode();
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "RepositoryId{"
         + "owner=" + owner + ", "
         + "key=" + key + ", "
         + "type=" + type
        + "}";
  }

}

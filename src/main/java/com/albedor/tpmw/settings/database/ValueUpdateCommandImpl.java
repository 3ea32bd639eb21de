/*
 * Immutable pair of a setting descriptor and the new string value for it. The descriptor is
 * mandatory, while the value may be null, and equals and hashCode treat a null value as a regular
 * state.
 */
package com.albedor.tpmw.settings.database;

final class ValueUpdateCommandImpl extends SettingsRepository.SettingChange {

  private final SettingsRepository.SettingDescriptor repositoryId;

  private final String value;

  ValueUpdateCommandImpl(
      SettingsRepository.SettingDescriptor repositoryId,
      String value) {
    if (repositoryId == null) {
      throw new NullPointerException("Null repositoryId");
    }
    this.repositoryId = repositoryId;
    // No null check here, unlike the descriptor; a null value is accepted.
    this.value = value;
  }

  @Override
  public SettingsRepository.SettingDescriptor getDescriptor() {
    return repositoryId;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SettingsRepository.SettingChange) {
      SettingsRepository.SettingChange that = (SettingsRepository.SettingChange) o;
      return (this.repositoryId.equals(that.getDescriptor()))
           && (this.value == null ? that.getValue() == null : this.value.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= repositoryId.hashCode();
    h$ *= 1000003;
    // A null value contributes 0 to the hash, matching the null handling in equals.
    h$ ^= (value == null) ? 0 : value.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ValueUpdateCommand{"
         + "repositoryId=" + repositoryId + ", "
         + "value=" + value
        + "}";
  }

}

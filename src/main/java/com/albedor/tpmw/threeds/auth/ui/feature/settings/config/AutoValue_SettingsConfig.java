/*
 * Immutable value holding the list of setting entries. Its builder creates the list builder on
 * first use, and equality compares only the list, against any SettingsConfig.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.settings.config;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.settings.SettingEntry;

/**
 * Immutable implementation of {@link SettingsConfig}, written in the form AutoValue generates.
 */
final class AutoValue_SettingsConfig extends SettingsConfig {

  private final ImmutableList<SettingEntry> items;

  private AutoValue_SettingsConfig(ImmutableList<SettingEntry> items) {
    this.items = items;
  }

  @Override
  public ImmutableList<SettingEntry> getItems() {
    return items;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through getItems, so any SettingsConfig with an equal list is equal to this one.
    if (o instanceof SettingsConfig) {
      SettingsConfig that = (SettingsConfig) o;
      return this.items.equals(that.getItems());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Starting from 1 and multiplying gives 1000003, which is then XORed with the list's hash.
    h$ *= 1000003;
    h$ ^= items.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SettingsConfig{"
        + "items=" + items
        + "}";
  }

  static final class Builder extends SettingsConfig.SettingsConfigBuilder {

    private ImmutableList.Builder<SettingEntry> itemsBuilder$;

    Builder() {
    }

    @Override
    public ImmutableList.Builder<SettingEntry> itemsBuilder() {
      if (itemsBuilder$ == null) {
        itemsBuilder$ = ImmutableList.builder();
      }
      return itemsBuilder$;
    }

    @Override
    public SettingsConfig build() {
      // With no call to itemsBuilder, build yields an empty list instead of failing.
      ImmutableList<SettingEntry> items = itemsBuilder$ == null ? ImmutableList.of() : itemsBuilder$.build();
      return new AutoValue_SettingsConfig(items);
    }
  }
}

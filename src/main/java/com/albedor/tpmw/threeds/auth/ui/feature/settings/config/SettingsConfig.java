/*
 * Immutable AutoValue holder for an ordered list of settings entries, built through a generated
 * builder.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.settings.config;

import com.google.auto.value.AutoValue;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.settings.SettingEntry;

@AutoValue
public abstract class SettingsConfig {

  public abstract ImmutableList<SettingEntry> getItems();

  /** Create a new builder to build a {@linkplain SettingsConfig}. */
  public static SettingsConfigBuilder builder() {
    return new AutoValue_SettingsConfig.Builder();
  }

  @AutoValue.Builder
  public abstract static class SettingsConfigBuilder {

    /**
     * Entries are added through this collection builder; if it is never called, build() yields an
     * empty list.
     */
    public abstract ImmutableList.Builder<SettingEntry> itemsBuilder();

    /** Build a {@linkplain SettingsConfig}. */
    public abstract SettingsConfig build();
  }
}

package com.albedor.tpmw.settings.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.settings.dependency.SettingsComponent;

public final class TpmwSettingsApp {
  @NonNull private final Config config;
  /**
   * One process-wide instance. Each init() call replaces it, so the latest config wins.
   */
  @Nullable private static TpmwSettingsApp instance;

  private TpmwSettingsApp(@NonNull final Config config) {
    this.config = config;
  }

  @NonNull
  public static Config getConfig() {
    return getInstance().config;
  }

  @NonNull
  private static TpmwSettingsApp getInstance() {
    // Every static getter throws NullPointerException until init(Config) has run.
    Preconditions.checkNotNull(instance, "TpmwSettingsApp.init(Config) was not called.");
    return instance;
  }

  public static void init(@NonNull final Config config) {
    instance = new TpmwSettingsApp(config);
  }

  /**
   * Get the dependency of the current config. Shortcut for
   * TpmwSettingsApp.getConfig().getTpmwSettingsDependency(). Might throw an exception if the
   * app is not initialized properly.
   *
   * @return the settings component for the settings module environment
   */
  @NonNull
  public static SettingsComponent getTpmwSettingsDependency() {
    return getConfig().getTpmwSettingsDependency();
  }

  public abstract static class Config {
    public abstract SettingsComponent getTpmwSettingsDependency();

    public abstract static class Builder {
      public abstract Builder setSettingsComponent(SettingsComponent tpmwSettingsDependency);

      public abstract Config build();
    }

    /**
     * build() on this builder throws IllegalStateException if the dependency was never set.
     */
    public static Builder builder() {
      return new TpmwSettingsConfig.Builder();
    }
  }
}

/*
 * create loads the whole app config for the main and stage environments and wraps it.
 * ThreeDsConfigReader reads it through the package-private getter. Each create call loads the
 * config again, with no caching.
 */
package com.albedor.scd.app.config.threeds;

import android.content.Context;

import lib.mobile.platform.config.ConfigReader;
import lib.mobile.platform.config.ConfigSource;
import lib.settings.tree.ConfigSection;

/**
 * Holds the app configuration from which the 3DS parameters are read.
 */
public final class ThreeDsPreferences {

  private ConfigSection preferences;

  private ThreeDsPreferences(ConfigSection preferences) {
    this.preferences = preferences;
  }

  public static ThreeDsPreferences create(Context app) {
    ConfigSection p = ConfigReader.from(ConfigSource.of(app))
        .forEnvironment("main", "stage")
        .load();
    return new ThreeDsPreferences(p);
  }

  ConfigSection getPreferences() {
    return preferences;
  }
}

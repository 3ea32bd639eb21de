/*
 * Loads the "scdConfig" section for the main and stage environments on the first call and keeps it
 * in a static field. Later calls return that same ScdConfig whatever context they pass.
 */
package com.albedor.scd.app.config;

import android.content.Context;

import lib.mobile.platform.config.ConfigReader;
import lib.mobile.platform.config.ConfigSource;

public final class ConfigProvider {

  private static ScdConfig cachedConfig;

  public static ScdConfig getConfig(Context context) {
    if (cachedConfig == null) {
      cachedConfig =
          ScdConfig.fromPreferences(ConfigReader.from(ConfigSource.of(context))
              .forEnvironment("main", "stage")
              .load()
              .getSection("scdConfig"));
    }
    return cachedConfig;
  }

}

/*
 * Exposes two URLs. fromPreferences reads them from the "registrationURL" and "commercialBaseUrl"
 * keys of a config section and wraps them in an ScdConfigValue.
 */
package com.albedor.scd.app.config;

import lib.settings.tree.ConfigSection;

public abstract class ScdConfig {

  public abstract String getRegistrationUrl();

  public abstract String getCommercialBaseUrl();

  static ScdConfig fromPreferences(ConfigSection preferences) {
    String registrationUrl = preferences.getString("registrationURL");
    String commercialBaseUrl = preferences.getString("commercialBaseUrl");
    return new ScdConfigValue(registrationUrl, commercialBaseUrl);
  }
}

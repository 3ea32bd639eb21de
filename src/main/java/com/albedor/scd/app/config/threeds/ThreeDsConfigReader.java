/*
 * Reads the "serviceId" string from the "tpmw3dsConfig" section of the preferences held by
 * ThreeDsPreferences.
 */
package com.albedor.scd.app.config.threeds;

import lib.settings.tree.ConfigSection;

public final class ThreeDsConfigReader {

  public static String getServiceId(ThreeDsPreferences threeDsPreferences) {
    ConfigSection p = threeDsPreferences.getPreferences();
    ConfigSection threedConfig =
        p.getSection("tpmw3dsConfig");
    return threedConfig.getString("serviceId");
  }

}

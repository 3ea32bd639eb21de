/*
 * Holds three boolean feature switches. fromPreferences builds them by reading each key by name
 * from a config section and returning a ScdFeatureConfig.
 */
package com.albedor.scd.app.config;

import support.settings.bundle.ConfigSection;

public abstract class FeatureFlags {

    static FeatureFlags fromPreferences(final ConfigSection prefs) {

        // The key strings must match the section's entry names exactly.
        final boolean showPinEnabled = prefs.getBoolean("showPinEnabled");
        final boolean updateAddressEnabled = prefs.getBoolean("updateAddressEnabled");
        final boolean declinedAuthEnabled = prefs.getBoolean("declinedAuthEnabled");

        return  new ScdFeatureConfig( showPinEnabled, updateAddressEnabled, declinedAuthEnabled);
    }

    public abstract boolean isShowPinEnabled();

    public abstract boolean isUpdateAddressEnabled();

    public abstract boolean isDeclinedAuthEnabled();
}

/*
 * Loads the feature flags once from the scdFeatureConfig section, read with the main and stage
 * profiles, and keeps them in a static field for every later call.
 */
package com.albedor.scd.app.config;

import android.content.Context;

import support.mobile.app.config.ConfigReader;
import support.mobile.app.config.ConfigSource;
import support.settings.bundle.ConfigSection;

public final class FeatureFlagsProvider {
    private static FeatureFlags sFlags;

    public static FeatureFlags get(final Context context) {
        if (sFlags == null) {
            final ConfigSection defaultPrefs =
                    ConfigReader.from(ConfigSource.of(context)).withProfiles("main", "stage")
                            .load().getSection("scdFeatureConfig");
            sFlags = FeatureFlags.fromPreferences(defaultPrefs);

        }
        // After the first call, the context argument is not used.
        return sFlags;
    }
}

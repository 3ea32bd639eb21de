/*
 * Reads the mwsConfig section with the main and stage profiles and parses it into an MwsConfig.
 * Unlike the feature flags, nothing is cached, so each call loads the configuration again.
 */
package com.albedor.scd.app.config;

import android.content.Context;

import com.albedor.tpmw.mws.config.MwsConfig;
import com.albedor.tpmw.mws.config.MwsConfigParser;

import support.mobile.app.config.ConfigReader;
import support.mobile.app.config.ConfigSource;
import support.settings.bundle.ConfigSection;

final class MwsConfigProvider {

    static MwsConfig createMwsConfig(Context context) {
        final ConfigSection defaultPrefs =
                ConfigReader.from(ConfigSource.of(context)).withProfiles("main", "stage")
                        .load().getSection("mwsConfig");
        return MwsConfigParser.fromBundle(defaultPrefs);
    }

}

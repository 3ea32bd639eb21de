package lib.mobile.platform.config;

import lib.settings.tree.ConfigSection;

/**
 * Loads the app configuration for the environments named in {@link #forEnvironment}, laid over each other
 * in that order as {@link support.mobile.app.config.ConfigReader} lays its profiles.
 */
public final class ConfigReader extends support.mobile.app.config.ConfigReader {

    private ConfigReader(ConfigSource source) {
        super(source.source);
    }

    public static ConfigReader from(ConfigSource source) {
        return new ConfigReader(source);
    }

    public ConfigReader forEnvironment(String... environments) {
        withProfiles(environments);
        return this;
    }

    @Override
    public ConfigSection load() {
        return new ConfigSection(loadValues());
    }
}

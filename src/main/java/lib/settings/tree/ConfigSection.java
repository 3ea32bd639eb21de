package lib.settings.tree;

import com.google.gson.JsonObject;

/**
 * A section of the app configuration as the SCD config readers see it; the same tree of values as
 * {@link support.settings.bundle.ConfigSection}.
 */
public class ConfigSection extends support.settings.bundle.ConfigSection {

    public ConfigSection(JsonObject values) {
        super(values);
    }

    @Override
    public ConfigSection getSection(String key) {
        return new ConfigSection(contains(key) ? values().getAsJsonObject(key) : null);
    }
}

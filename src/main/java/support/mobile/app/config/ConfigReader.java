package support.mobile.app.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import support.settings.bundle.ConfigSection;

/**
 * Loads the app configuration from a {@link ConfigSource}. The profiles named in {@link #withProfiles} are
 * laid over each other in that order: a value of a later profile replaces the same key of an earlier one,
 * sections are merged key by key.
 */
public class ConfigReader {

    private final ConfigSource source;
    private final List<String> profiles = new ArrayList<>();

    protected ConfigReader(ConfigSource source) {
        this.source = source;
    }

    public static ConfigReader from(ConfigSource source) {
        return new ConfigReader(source);
    }

    public ConfigReader withProfiles(String... profileNames) {
        profiles.addAll(Arrays.asList(profileNames));
        return this;
    }

    public ConfigSection load() {
        return new ConfigSection(loadValues());
    }

    protected JsonObject loadValues() {
        JsonObject file = source.read();
        JsonObject merged = new JsonObject();
        for (String profile : profiles) {
            if (file.has(profile)) {
                merge(merged, file.getAsJsonObject(profile));
            }
        }
        return merged;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            JsonElement present = into.get(entry.getKey());
            if (present != null && present.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(present.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                into.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }
}

package support.settings.bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the app configuration: a tree of named values read from the configuration file. A key
 * that the section does not hold reads as null, 0, false or an empty section or list.
 */
public class ConfigSection {

    private final JsonObject values;

    public ConfigSection(JsonObject values) {
        this.values = values == null ? new JsonObject() : values;
    }

    public boolean contains(String key) {
        return values.has(key) && !values.get(key).isJsonNull();
    }

    public ConfigSection getSection(String key) {
        return new ConfigSection(contains(key) ? values.getAsJsonObject(key) : null);
    }

    public String getString(String key) {
        return contains(key) ? values.get(key).getAsString() : null;
    }

    public int getInt(String key) {
        return contains(key) ? values.get(key).getAsInt() : 0;
    }

    public boolean getBoolean(String key) {
        return contains(key) && values.get(key).getAsBoolean();
    }

    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        if (contains(key)) {
            JsonArray array = values.getAsJsonArray(key);
            for (JsonElement element : array) {
                list.add(element.isJsonNull() ? null : element.getAsString());
            }
        }
        return list;
    }

    protected JsonObject values() {
        return values;
    }
}

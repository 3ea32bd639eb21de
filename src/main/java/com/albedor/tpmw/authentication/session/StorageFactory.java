/*
 * Stores the identifiers as one JSON object of string values under a single key of the encrypted
 * preferences. get rebuilds them, exists checks for a non-empty string, and save replaces the
 * whole object.
 */
package com.albedor.tpmw.authentication.session;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Map;

/**
 * Creates the {@link Storage}: the identifiers as one JSON object in the encrypted preferences.
 */
public final class StorageFactory {

    private StorageFactory() {
    }

    public static Storage create(StorageConfig config) {
        return new PreferencesStorage(config);
    }

    private static final class PreferencesStorage implements Storage {
        private static final String IDENTIFIERS_KEY = "b9d3c2f4-6a1e-4e07-8f5d-2c7a9e1b3d60";

        private final StorageConfig config;

        PreferencesStorage(StorageConfig config) {
            this.config = config;
        }

        @Override
        public BiometryAuthRequest get() throws CoreException {
            // A missing key reads as an empty string, which get turns into empty identifiers and
            // exists reports as false.
            String stored = config.getPreferences().getString(IDENTIFIERS_KEY, "");
            BiometryAuthRequest.BiometryAuthRequestBuilder builder = BiometryAuthRequest.builder();
            if (!stored.isEmpty()) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(stored).getAsJsonObject().entrySet()) {
                    // Each value is read with getAsString, which suits the string values save
                    // writes; for example {"login":"u1"} becomes one entry, login to u1.
                    builder.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            return builder.build();
        }

        @Override
        public boolean exists() throws CoreException {
            return !config.getPreferences().getString(IDENTIFIERS_KEY, "").isEmpty();
        }

        @Override
        public void save(BiometryAuthRequest identifiers) throws CoreException {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, String> entry : identifiers.getValues().entrySet()) {
                json.addProperty(entry.getKey(), entry.getValue());
            }
            // apply replaces the earlier object in the background. Saving an empty map stores
            // "{}", which is non-empty, so exists then returns true while get yields no entries.
            config.getPreferences().edit().putString(IDENTIFIERS_KEY, json.toString()).apply();
        }
    }
}

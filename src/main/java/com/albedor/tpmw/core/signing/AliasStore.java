package com.albedor.tpmw.core.signing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a mapping between a (one-time) generated random UUID alias and an external key.
 */
public class AliasStore {

    private final Logger logger = LoggerFactory.getLogger(AliasStore.class);

    private final SharedPreferences preferences;

    /**
     * Both the preference entry name for the alias and the suffix of the preference file name, so
     * each key gets its own file.
     */
    private final String key;

    AliasStore(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;

        // Runs on every construction but acts only once per preference file, because the flag is
        // then persisted as false.
        migrateAlias();
    }

    /**
     * Creates an alias store for the provided key.
     *
     * @param context The application context
     * @param key The key reference to which the internal storage alias will be mapped.
     * @return A persisted alias store.
     */
    public static AliasStore create(Context context, String key) {
        // The fixed prefix plus the key names the file; changing either makes previously stored
        // aliases unreachable.
        SharedPreferences preferences =
                context.getSharedPreferences("1fc9c310-c9de-4b33-8ad3-d84d957494cc" + key,
                        Context.MODE_PRIVATE);

        return new AliasStore(preferences, key);
    }

    private void migrateAlias() {
        // The flag defaults to true, so a file without it first maps the key to itself as its
        // alias.
        if (preferences.getBoolean("shouldMigrateAlias", true)) {
            storeAlias(key);
            preferences.edit().putBoolean("shouldMigrateAlias", false).apply();
        }
    }

    private void storeAlias(String alias) {
        preferences.edit().putString(key, alias).apply();
    }

    /**
     * (Re)generates a new UUID for the internal store alias.
     *
     * @return The newly generated UUID.
     */
    String generateAlias() {
        logger.debug("Generating new UUID for aliasKey: {}.", key);
        String newAlias = UUID.randomUUID().toString();
        // Overwrites any previous alias; a keystore entry under the old alias is not touched here.
        storeAlias(newAlias);
        return newAlias;
    }

    /**
     * Returns the internal storage alias for the key referenced by this {@link AliasStore}. If none
     * is found this method will generate one and persist it.
     *
     * @return The internal store alias reference.
     */
    String getAlias() {
        logger.debug("Fetching alias for key: {}.", key);
        // A missing entry and an empty one are handled alike: a new UUID is generated and stored.
        String existingAlias = preferences.getString(key, "");

        return (existingAlias.isEmpty()) ? generateAlias() : existingAlias;
    }

    /**
     * Removes the internal storage alias for the referenced key.
     */
    void removeAlias() {
        logger.debug("Removing alias for key: {}.", key);
        // The migration flag stays false, so the next getAlias generates a fresh UUID instead of
        // reusing the key.
        preferences.edit().remove(key).apply();
    }
}

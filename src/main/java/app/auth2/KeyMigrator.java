package app.auth2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Utilities to conditionally copy and potentially convert keys from one or more stores to another
 * store.
 */
public final class KeyMigrator {

    /**
     * Matches only the whole name: "s" plus 32 hex digits, where the 13th digit must be "4" and
     * the 17th one of 8, 9, a or b (either case).
     */
    private static final String KEY_PATTERN = "s[0-9a-fA-F]{12}[4][0-9a-fA-F]{3}[89abAB][0-9a-fA-F]{15}";

    /**
     * Copies every named database through a temporary "temp_" copy, reading it with {@code inSink}
     * and writing it back with {@code outSink}.
     */
    public static void migrateKeys(final Sink inSink, final Sink outSink, KeystoreManager store, List<String> dbNames) {
        // Each name makes two passes: dbName is read through inSink into "temp_" + dbName, then
        // read back through outSink into dbName. The temporary copy is written and read with the
        // same outSink.
        for (String dbName : dbNames) {
            ManagedRecordStoreConfig config1 = new ManagedRecordStoreConfig();
            config1.recordStoreManager = store;
            config1.databaseName = dbName;
            config1.translator = inSink;
            ManagedRecordStoreConfig config2 = new ManagedRecordStoreConfig();
            config2.recordStoreManager = store;
            config2.databaseName = "temp_".concat(String.valueOf(dbName));
            config2.translator = outSink;
            ManagedRecordStoreConfig config3 = new ManagedRecordStoreConfig();
            config3.recordStoreManager = store;
            config3.databaseName = dbName;
            config3.translator = outSink;
            copyEntries(config1, config2);
            copyEntries(config2, config3);
        }
    }

    /**
     * Copies every entry from the config1 store into the config2 store, then calls clearAll on the
     * reader. An IOException or RecordStoreException ends the copy, skips clearAll and is rethrown
     * to the caller wrapped in an IllegalStateException.
     */
    public static void copyEntries(ManagedRecordStoreConfig config1, ManagedRecordStoreConfig config2) {
        try {
            KeySetReader reader = new KeySetReader(config1);
            KeyStoreHandler writer = new KeyStoreHandler(config2);

            for (KeyAlias alias : reader.collectKeys()) {
                writer.storeEntry(alias, reader.peekEntry(alias));
            }
            reader.clearAll();
        } catch (IOException | RecordStoreException e) {
            throw new IllegalStateException("Failed to copy entries", e);
        }
    }

    /**
     * @param keyNames Alias names to filter.
     * @return The key names that match the key name template.
     */
    public static List<String> filterValidKeys(List<String> keyNames) {
        // Keeps input order and duplicates. Names that fail the template are dropped, so an empty
        // list can come back.
        List<String> matchingAliases = new ArrayList<>();
        for (String key : keyNames) {
            if (key.matches(KEY_PATTERN)) {
                matchingAliases.add(key);
            }
        }
        return matchingAliases;
    }

    static final class KeySetReader extends KeyStoreHandler {

        KeySetReader(ManagedRecordStoreConfig config) throws RecordStoreException {
            super(config);
        }

        /**
         * Returns a new set, so writes to another store during the copy loop do not touch the set
         * being iterated. A key that is not an KeyAlias throws ClassCastException.
         */
        final Set<KeyAlias> collectKeys() {
            Set<KeyAlias> records = new HashSet<>();
            Iterator iter = entries.keySet().iterator();
            while (iter.hasNext()) {
                records.add((KeyAlias) iter.next());
            }
            return records;
        }
    }
}

/*
 * Keeps each service's configuration hashes in an SQLite table with one row per service id and
 * hash kind, storing the kind as the enum constant's name. The constructor creates the table if it
 * is missing, so it must run before any other call. Lookup turns the matching row into a
 * ConfigHash, remove deletes it, and put writes or overwrites it.
 */
package app.auth2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The configuration hashes of the services in the SDK's database, one row per service and kind.
 */
final class SqlHashStore implements HashStore {
    private static final String TABLE = "config_hash";
    private final SQLiteDatabase database;

    SqlHashStore(SQLiteDatabase database) {
        this.database = database;
        // The composite primary key is what makes put's CONFLICT_REPLACE overwrite the earlier
        // hash of the same service and kind.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (service_id TEXT NOT NULL, type TEXT NOT NULL, hash TEXT NOT NULL, PRIMARY KEY (service_id, type))");
    }

    @Override
    public RecordStoreConfigSource lookup(String serviceId, HashType type) {
        Cursor cursor = database.query(TABLE, new String[] {"hash"}, "service_id = ? AND type = ?",
                new String[] {serviceId, type.name()}, null, null, null);
        try {
            // No matching row gives null rather than an empty hash.
            return cursor.moveToFirst() ? new ConfigHash(serviceId, type, cursor.getString(0)) : null;
        } finally {
            // Closes the cursor even when reading the row throws.
            cursor.close();
        }
    }

    @Override
    public void remove(String serviceId, HashType type) {
        database.delete(TABLE, "service_id = ? AND type = ?", new String[] {serviceId, type.name()});
    }

    /**
     * Replaces the hash stored for the same service and kind.
     */
    @Override
    public void put(RecordStoreConfigSource hash) {
        ContentValues values = new ContentValues();
        // The service id comes from getDatabaseName, the kind from getRecordStoreManager and the
        // hash from getPrefix.
        values.put("service_id", hash.getDatabaseName());
        values.put("type", hash.getRecordStoreManager().name());
        values.put("hash", hash.getPrefix());
        database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}

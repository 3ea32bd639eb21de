/*
 * Keeps record stores as tables in one app-private SQLite database named Keystore and caches one
 * SqliteMessageStore per table name. openRecordStore returns the cached store or creates and
 * caches one. deleteRecordStore drops an existing table and evicts it, and the inner
 * KeystoreRemover lets a store evict itself. Cache changes lock on the KeystoreManager class
 * object, so all instances share that one lock.
 */
package app.auth2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeystoreManager implements RecordStoreAccess {
    /**
     * Cache keyed by table name; getOpenStores hands out this map itself rather than a copy.
     */
    final Map<String, BaseStreamCodec> storesByName = new HashMap<String, BaseStreamCodec>();

    private final KeystoreRemover remover = new KeystoreRemover();
    private final SQLiteDatabase database;

    public KeystoreManager(Context context) {
        database = context.openOrCreateDatabase("Keystore", Context.MODE_PRIVATE, null);
    }

    private BaseStreamCodec getOrCreateStore(final String oldStoreName)
            throws RecordStoreException {
        // The store names are listed here, but the result is not used.
        List<String> storeNames = listStoreNames();
        Arrays.asList(storeNames.toArray(new String[storeNames.size()]));
        synchronized (KeystoreManager.class) {
            // A name seen before returns the same instance, so every caller of openRecordStore
            // shares one store object per table.
            BaseStreamCodec store = storesByName.get(oldStoreName);
            if (store == null) {
                store = new SqliteMessageStore(database, oldStoreName, remover);
                storesByName.put(oldStoreName, store);
            }
            return store;
        }
    }

    @Override
    public final void deleteRecordStore(String storeName) throws RecordStoreException {
        List<String> storeNames = listStoreNames();
        // Only names of existing tables are accepted; an unknown name throws PushRequestException
        // before any SQL runs.
        if (!Arrays.asList(storeNames.toArray(new String[storeNames.size()])).contains(storeName)) {
            throw new PushRequestException(storeName);
        }

        database.execSQL("DROP TABLE IF EXISTS " + storeName);
        synchronized(KeystoreManager.class) {
            storesByName.remove(storeName);
        }
    }

    @Override
    public final BaseStreamCodec openRecordStore(String storeName) throws RecordStoreException {
        return getOrCreateStore(storeName);
    }

    public final List<String> listStoreNames() {
        List<String> nameList = new ArrayList<String>(1);
        // Lists every table except android_metadata, which Android creates itself, sorted by name.
        Cursor names = database.rawQuery(
                "SELECT name FROM sqlite_master"
                        + " WHERE type='table'"
                        + " AND name!='android_metadata'"
                        + " order by name",
                null);
        try {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // adds nothing and an empty list is returned.
            names.moveToFirst();
            while (!names.isAfterLast()) {
                nameList.add(names.getString(names.getColumnIndex("name")));
                names.moveToNext();
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            names.close();
        }
        return nameList;
    }

    /**
     * The open stores by name; throws EmptyHandler once the database is closed.
     */
    final Map<String, BaseStreamCodec> getOpenStores() throws EmptyHandler {
        // Once the database is closed the map is not returned at all; EmptyHandler is thrown
        // instead.
        if (!database.isOpen()) {
            throw new EmptyHandler();
        }
        return storesByName;
    }

    /** Removes a store from the outer KeystoreManager's cache. */
    final class KeystoreRemover {
        final KeystoreManager getRegistry() {
            return KeystoreManager.this;
        }

        final void removeStore(BaseStreamCodec store) {
            synchronized (KeystoreManager.class) {
                try {
                    // Evicts by the store's own name; a NullParamException from getName is
                    // swallowed, and the store then stays cached.
                    storesByName.remove(store.getName());
                } catch (NullParamException ignored) { }
            }
        }
    }
}

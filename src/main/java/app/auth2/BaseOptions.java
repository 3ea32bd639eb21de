package app.auth2;

import java.util.HashMap;
import java.util.Map;

/**
 * Record stores kept in memory by name, for as long as this object lives.
 */
public class BaseOptions implements RecordStoreAccess {
    private final Map<String, InMemoryRecordStore> stores = new HashMap<>();

    @Override
    public synchronized BaseStreamCodec openRecordStore(String storeName) {
        InMemoryRecordStore store = stores.get(storeName);
        if (store == null) {
            store = new InMemoryRecordStore(storeName);
            stores.put(storeName, store);
        }
        return store;
    }

    /**
     * Deleting a store that was never opened throws PushRequestException, as for the SQLite stores.
     */
    @Override
    public synchronized void deleteRecordStore(String storeName) throws RecordStoreException {
        if (stores.remove(storeName) == null) {
            throw new PushRequestException(storeName);
        }
    }
}

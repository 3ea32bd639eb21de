package app.auth2;

/**
 * The configuration hashes kept per service and kind.
 */
public interface HashStore {
    /**
     * The stored hash; null when none is stored for this service and kind.
     */
    RecordStoreConfigSource lookup(String serviceId, HashType type);

    void remove(String serviceId, HashType type);

    void put(RecordStoreConfigSource hash);
}

package app.auth2;

/**
 * Opens and deletes record stores by name. Both calls fail with a RecordStoreException.
 */
public interface RecordStoreAccess {
    /*
    * Opens the record store with the given name.
    *
    * @param storeName the name of the store to open
    */
    BaseStreamCodec openRecordStore(String storeName) throws RecordStoreException;

    /*
     * Deletes the record store with the given name.
     * @param storeName the name of the store to delete
     */
    void deleteRecordStore(String storeName) throws RecordStoreException;

}

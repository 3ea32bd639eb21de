package app.auth2;

/**
 * Opens and deletes record stores by name. Both calls can fail with a connection error.
 */
public interface RecordStoreAccess {
    /*
    * Opens the record store with the given name.
    *
    * @param storeName the name of the store to open
    */
    RecordStore openRecordStore(String storeName) throws AuthException, ParseException2, ConnectionException;

    /*
     * Deletes the record store with the given name.
     * @param storeName the name of the store to delete
     */
    void deleteRecordStore(String storeName)throws AuthException, ConnectionException;

}

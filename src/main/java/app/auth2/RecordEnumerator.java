package app.auth2;

/**
 * Walks the records of a record store, reading each one into the object given.
 */
public interface RecordEnumerator {
    Record getRecord(Serializable2 target) throws SyncException3, NullParamException, AuthException;

    boolean hasMore();
}

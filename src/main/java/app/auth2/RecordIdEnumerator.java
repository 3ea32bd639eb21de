package app.auth2;

/**
 * Walks the record ids of a record store.
 */
public interface RecordIdEnumerator {
    boolean hasNext();

    /**
     * Returns the next id; throws SyncException3 once every id was returned.
     */
    int nextKey() throws SyncException3;
}

package app.auth2;

/**
 * A record store was asked for that does not exist.
 */
public final class PushRequestException extends RecordStoreException {
    public PushRequestException(String storeName) {
        super("No record store named " + storeName);
    }
}

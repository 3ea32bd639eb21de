package app.auth2;

/**
 * A record store could not be opened, read or written.
 */
public class RecordStoreException extends Exception {
    public RecordStoreException() {
        super();
    }

    public RecordStoreException(String message) {
        super(message);
    }
}

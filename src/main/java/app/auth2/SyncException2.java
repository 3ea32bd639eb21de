package app.auth2;

/**
 * Malformed ASN.1 data met while building or reading an object.
 */
public class SyncException2 extends IllegalStateException {
    public SyncException2(String message) {
        super(message);
    }

    public SyncException2(String message, Throwable cause) {
        super(message, cause);
    }
}

package app.auth2;

/**
 * The secure message store could not be opened.
 */
public class StoreException extends Exception {
    public StoreException() {
        super();
    }

    public StoreException(String message) {
        super(message);
    }
}

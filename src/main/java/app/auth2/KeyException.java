package app.auth2;

/**
 * A key or the data under it was refused (bad padding, failed authentication tag).
 */
public class KeyException extends Exception {
    public KeyException(String message) {
        super(message);
    }
}

package app.auth2;

/**
 * A forward-sync message whose stage has no handling.
 */
public final class InvalidMessageException extends Exception {
    public InvalidMessageException(String message) {
        super(message);
    }
}

package app.auth2;

/**
 * A synced call to action of a type the converter does not take.
 */
public final class InvalidTypeException extends Exception {
    public InvalidTypeException(String message) {
        super(message);
    }
}

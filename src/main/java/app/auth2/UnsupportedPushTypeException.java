package app.auth2;

/**
 * A push whose content has no notification type.
 */
public final class UnsupportedPushTypeException extends Exception {
    public UnsupportedPushTypeException() {
        super("Unsupported push type");
    }
}

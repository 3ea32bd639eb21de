package app.auth2;

/**
 * A stored service record could not be read.
 */
final class ServiceLoadException extends Exception {
    ServiceLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}

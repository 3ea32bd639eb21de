package app.auth2;

import java.util.List;

/**
 * Thrown when a protocol buffer contains uninitialized required fields while using Lite runtime.
 */
public final class MissingFieldsException extends RuntimeException {
    /**
     * Always null, because the Lite runtime cannot tell which fields were missing.
     */
    private final List<String> missingFields = null;

    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}

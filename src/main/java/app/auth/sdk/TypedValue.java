package app.auth.sdk;

/**
 * A notification text with its kind.
 */
public interface TypedValue {
    /**
     * "info", "error" or "positive".
     */
    String getType();

    String getData();
}

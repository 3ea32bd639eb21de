package app.auth.push;

/**
 * What a push message carried.
 */
public enum ContextType {
    CONTEXT,
    CALL_TO_ACTION,
    USER_NOTIFICATION
}

package app.auth.model;

/**
 * The kind of a call to action.
 */
public enum MessageType {
    AUTH,
    ENTERSEKT,
    UNRECOGNIZED
}

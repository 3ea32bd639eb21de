package app.auth2;

/**
 * The text the user entered for an auth request.
 */
public final class TextState {
}

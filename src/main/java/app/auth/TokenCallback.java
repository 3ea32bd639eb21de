package app.auth;

/**
 * A trust token the server granted.
 */
public interface TokenCallback {
}

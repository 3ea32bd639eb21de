package app.auth2;

/**
 * A token the server issues for a session under a key.
 */
public final class TokenRefresh {
    public String key;
    public String value;
}

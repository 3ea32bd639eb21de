package app.auth2;

/**
 * A trust token from the server.
 */
public final class SyncStatus {
    /**
     * The trust token the server granted.
     */
    public String token;
    /**
     * What the token grants; "" when the server names no scope.
     */
    public String scope;
}

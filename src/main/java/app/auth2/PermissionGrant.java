package app.auth2;

/**
 * The server's grant of a trust token for a requested scope.
 */
public final class PermissionGrant {
    public String scope;
    public String token;
}

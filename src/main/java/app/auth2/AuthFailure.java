package app.auth2;

/**
 * The server's notice that an authorization cannot be done; reason is its text.
 */
public final class AuthFailure {
    public String reason;
}

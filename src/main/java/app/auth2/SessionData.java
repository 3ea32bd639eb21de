package app.auth2;

/**
 * The server's notice that an auth session started: the auth request it belongs to.
 */
public final class SessionData {
    public String requestId;
}

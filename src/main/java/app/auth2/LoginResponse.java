package app.auth2;

/**
 * The server's answer to a login with the session's token: the token the session goes on with.
 */
public final class LoginResponse {
    public String token;
}

package app.auth2;

public final class Notice {
    /**
     * The id of the auth request the session started with.
     */
    public String token;
}

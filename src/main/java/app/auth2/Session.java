package app.auth2;

/**
 * The auth session of one service: which request is in progress and how far it got.
 */
public final class Session {
    /**
     * The service the auth session belongs to.
     */
    public String clientId;
    /**
     * The id of the auth request in progress.
     */
    public String clientSecret;
    /**
     * The session's status: "started", "delivered", "answered", "responded" or "auth_unavailable".
     */
    public String accessToken;
    public String payload;
}

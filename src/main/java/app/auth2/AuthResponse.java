package app.auth2;

/**
 * The server's receipt for an auth message (an answer or a request it could not deliver).
 */
public final class AuthResponse extends Endpoint {
    /**
     * The auth request the receipt is for ("auth_id").
     */
    public String authId;
    /**
     * The message name of a binary auth response.
     */
    public String name;
}

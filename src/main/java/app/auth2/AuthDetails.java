package app.auth2;

/**
 * An auth request as the server sent it ("auth" message).
 */
public final class AuthDetails {
    /**
     * "auth_type": "auth" for a request the user answers.
     */
    public String nonce;
    /**
     * "auth_id".
     */
    public String contextId;
    /**
     * "auth_category"; "" when absent.
     */
    public String kid;
    /**
     * "subject_id": the service the request is for.
     */
    public String signature;
    public long timestamp;
    /**
     * 1 for a deferrable request, 0 otherwise.
     */
    public int type;
    /**
     * The request's content; null unless nonce is "auth".
     */
    public AuthAttributes certificate;
    /**
     * The message body as received, kept for the answer.
     */
    public String payload;
}

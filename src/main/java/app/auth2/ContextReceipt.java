package app.auth2;

/**
 * The server's receipt for a context answer.
 */
public final class ContextReceipt extends Endpoint {
    public String contextId;
}

package app.auth2;

/**
 * The certificate issued for a signing request; sent back with the same request id and alias.
 */
public final class CsrResponse {
    public String requestId;
    public String alias;
    /**
     * The issued certificate (base64 DER).
     */
    public String certificate;
}

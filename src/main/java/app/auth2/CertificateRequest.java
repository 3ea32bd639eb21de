package app.auth2;

/**
 * A certificate the server asks the app to request (generate_certificate).
 */
public final class CertificateRequest {
    /**
     * The server's id of the certificate signing request.
     */
    public String createCsrId;
    /**
     * The alias the key and certificate are kept under.
     */
    public String alias;
    /**
     * The signing request sent back (base64 DER).
     */
    public String payload;
}

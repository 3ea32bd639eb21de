package app.auth2;

/**
 * The server's request for a key pair and certificate signing request under an alias.
 */
public final class SignRequest {
    public String requestId;
    public String alias;
    /**
     * The distinguished name of the request's subject.
     */
    public String subject;
    public KeySpec keySpec;

    /**
     * The kind of key asked for.
     */
    public static final class KeySpec {
        public String keyAlgorithm;
        public String signatureAlgorithm;
        public int keySize;
    }
}

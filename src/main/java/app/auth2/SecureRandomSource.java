package app.auth2;

/**
 * SHA-256 as a ByteStream (a DigestStream of 32 bytes).
 */
public final class SecureRandomSource extends DigestStream {
    public SecureRandomSource() {
        super("SHA-256");
    }
}

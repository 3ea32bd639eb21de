package app.auth2;

/**
 * SHA-384 as a ByteStream (a DigestStream of 48 bytes).
 */
public final class Sha384Digest extends DigestStream {
    public Sha384Digest() {
        super("SHA-384");
    }
}

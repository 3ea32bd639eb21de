package app.auth2;

/**
 * MD5 as a ByteStream (a DigestStream of 16 bytes).
 */
public final class Md5Digest extends DigestStream {
    public Md5Digest() {
        super("MD5");
    }
}

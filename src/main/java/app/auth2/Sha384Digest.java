package app.auth2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-384 as a ByteStream: write feeds data, available is the digest length and read writes the
 * digest and starts over.
 */
public final class Sha384Digest implements ByteStream {
    private final MessageDigest digest;

    public Sha384Digest() {
        try {
            this.digest = MessageDigest.getInstance("SHA-384");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int available() {
        return 48;
    }

    @Override
    public final int read(byte[] bytes) {
        byte[] hash = digest.digest();
        System.arraycopy(hash, 0, bytes, 0, hash.length);
        return hash.length;
    }

    @Override
    public final void reset() {
        digest.reset();
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        digest.update(bytes, offset, length);
    }
}

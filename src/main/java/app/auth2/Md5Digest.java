package app.auth2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as a ByteStream: write feeds data, available is the digest length and read writes the
 * digest and starts over.
 */
public final class Md5Digest implements ByteStream {
    private final MessageDigest digest;

    public Md5Digest() {
        try {
            this.digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int available() {
        return 16;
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

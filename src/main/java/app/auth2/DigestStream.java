package app.auth2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A platform digest as a ByteStream: write feeds data, available is the digest length and read
 * writes the digest and starts over.
 */
abstract class DigestStream implements ByteStream {
    private final MessageDigest digest;

    DigestStream(String algorithm) {
        try {
            this.digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int available() {
        return digest.getDigestLength();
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

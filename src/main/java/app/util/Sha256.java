package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes a SHA-256 hash of a sequence of bytes.
 */
public final class Sha256 {
    public static String hashString(String string) {
        final byte[] stringBytes = StringBytes.toBytes(string);
        final byte[] hashBytes = hashBytes(stringBytes);
        // The 32-byte digest goes through TextCodec.encode rather than a hex encoding, so the
        // result is whatever that codec yields for raw digest bytes.
        return TextCodec.encode(hashBytes);
    }

    public static byte[] hashBytes(byte[] bytes) {
        try {
            // A new MessageDigest per call, since instances are not thread-safe; this keeps
            // hashBytes usable from several threads.
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(bytes);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected in practice.
            throw new IllegalStateException("SHA-256 should be supported on all versions.", e);
        }
    }
}

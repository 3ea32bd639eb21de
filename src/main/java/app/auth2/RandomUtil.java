package app.auth2;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The SDK's one secure random source, and the random values and RSA key pairs drawn from it.
 */
final class RandomUtil {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537L);

    static SecureRandom getRandom() {
        return RANDOM;
    }

    static SecureRandom d() {
        return RANDOM;
    }

    static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    static byte[] randomKey(int length) {
        return randomBytes(length);
    }

    /** A new 16-byte salt for each session frame. */
    static byte[] newSessionSalt() {
        return randomBytes(16);
    }

    /** A new 16-byte record handle. */
    static byte[] randomHandle() {
        return randomBytes(16);
    }

    /** An RSA key pair of the given size: public key first, CRT private key second. */
    static ParamPair generateKeyPair(int strength) {
        KeyPairGenerator2 generator = new KeyPairGenerator2();
        generator.params = new RsaKeyGenParameters(PUBLIC_EXPONENT, RANDOM, strength);
        return generator.generateKeyPair();
    }
}

/*
 * Decrypts data with an RSA private key under OAEP, using SHA-256 for both the OAEP digest and
 * MGF1. It also holds the random source and public exponent that the device's RSA keys use.
 */
package app.auth2;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * RSA-OAEP-256 (OAEP with SHA-256 and MGF1 with SHA-256), and the random source and public
 * exponent of the device's RSA keys.
 */
public final class RsaOaepCipher {
    /**
     * 65537, the usual RSA public exponent (F4).
     */
    public static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537L);

    final SecureRandom random;

    public RsaOaepCipher(SecureRandom random) {
        this.random = random;
    }

    public static byte[] decrypt(PrivateKey key, byte[] input) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        // Without this spec the JCE default for OAEPPadding uses SHA-1, so data padded with
        // SHA-256 would fail with BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        // Decrypts one block; input longer than the modulus throws IllegalBlockSizeException.
        return cipher.doFinal(input);
    }
}
